/*
 * Shows a company's uploaded resources as a paged list, with a bottom tab bar, an unread-notice
 * badge and a button for adding a new resource. On creation it binds the views, shows the badge,
 * requests page 1 and then attaches listeners. Each reply reaches onResultReceived, which adds
 * rows to mData and type ids to mResTypeIdList, two lists kept in step by index, then shows or
 * hides the load-more footer. A tap on the footer asks for the next page. A return from the add
 * screen clears both lists and loads again from page 1.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.fenlatro.common.user.dto.UserCmpDto;
import cn.com.fenlatro.common.user.dto.UserFunctionId;
import cn.com.fenlatro.xiaoqi.constants.modules.AE003xConst;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030CmpResDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030cmpResPageDto;
import cn.com.fenlatro.xiaoqi.util.NotificationApplication;
import cn.com.fenlatro.xiaoqi.util.StringUtil;
import cn.com.fenlatro.xiaoqi.util.WebServiceTool;
import cn.com.fenlatro.xiaoqi.ws.WSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import zhijiaoyun.ent.a.R;

/**
 * 资源管理页面。
 */
public class AE0030 extends CmpBaseActivity implements AE003xConst, AE003xConst.IntentKey {
    private TextView mtvTitle;
    private TextView mtvNoData;
    private ListView mlvResourcesList;
    private ImageButton mibBackOrMenu;// 菜单按钮
    private ImageButton mibAddOrEdit;// 添加
    private View mFooter;
    /**
     * One map per row, keyed "ResTitle", "resId" and "resSize" to match the adapter's from array.
     * Rows from every loaded page pile up here, and the entry at index i belongs with
     * mResTypeIdList at index i.
     */
    private List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
    private ResAdapter mResAdapter;
    /**
     * True while the next successful reply must build a new adapter rather than refresh the
     * current one.
     */
    private boolean mIsListReset;
    /**
     * Page numbers start at 1. The load-more click raises this before sending its request.
     */
    private int mCurrentPageNo = 1;
    /**
     * The adapter and the click listener both read this same list object, so it is cleared in
     * place rather than replaced.
     */
    private List<String> mResTypeIdList = new ArrayList<String>();
    // 底部导航栏
    private ImageView mivHomepage;
    private TextView mtvHomepage;
    private ImageView mivJob;
    private TextView mtvJob;
    private ImageView mivResources;
    private TextView mtvResources;
    private ImageView mivMyself;
    private TextView mtvMyself;
    private TextView mtvMyNoticeNum;
    private TextView mtvMyNoticeNum2;
    private LinearLayout mllHomepage;
    private LinearLayout mllIntership;
    private RelativeLayout mrlMe;
    /**
     * Set from each reply and 0 until the first one arrives. It decides whether the footer is
     * shown.
     */
    private int mTotalPages = 0;

    @Override
    public void onIcCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_ae0030);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListeners();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mtvMyNoticeNum = (TextView) findViewById(R.id.tvMyNoticeNum);
        mtvMyNoticeNum2 = (TextView) findViewById(R.id.tvMyNoticeNum2);
        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
        mtvTitle = (TextView) findViewById(R.id.tvTitle);
        mibBackOrMenu.setVisibility(View.VISIBLE);
        mibAddOrEdit.setVisibility(View.VISIBLE);
        mibAddOrEdit.setImageDrawable(this.getResources().getDrawable(R.drawable.common_new_built));
        mtvTitle.setText(this.getResources().getString(R.string.title_activity_ae0030));
        mtvTitle.setVisibility(View.VISIBLE);
        mlvResourcesList = (ListView) findViewById(R.id.lvResourcesList);
        mtvNoData = (TextView) findViewById(R.id.tvNoData);
        // Inflated once with no parent, so the same view can be added to and removed from the list
        // as a footer again and again.
        mFooter = View.inflate(this, R.layout.list_footer, null);
        // 底部导航按钮
        mivHomepage = (ImageView) findViewById(R.id.ivHomepage);
        mivJob = (ImageView) findViewById(R.id.ivJob);
        mivResources = (ImageView) findViewById(R.id.ivResources);
        // The resources tab is drawn selected because this screen is that tab.
        mivResources.setImageResource(R.drawable.common_tabbar_button_resource_selected);
        mivMyself = (ImageView) findViewById(R.id.ivMyself);
        mtvHomepage = (TextView) findViewById(R.id.tvHomepage);
        mtvJob = (TextView) findViewById(R.id.tvJob);
        mtvMyself = (TextView) findViewById(R.id.tvMyself);
        mtvResources = (TextView) findViewById(R.id.tvResources);
        mtvResources.setTextColor(getResources().getColor(R.color.orange_text));
        mllHomepage = (LinearLayout) findViewById(R.id.llHomepage);
        mllIntership = (LinearLayout) findViewById(R.id.llIntership);
        mrlMe = (RelativeLayout) findViewById(R.id.rlMe);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 设置红点
        setRedPoint();
        // Makes the first reply build the adapter and attach it to the list.
        mIsListReset = true;
        // 获取资源列表
        getResList();
    }

    @Override
    public void setOnClickListener() {
        // 实习招聘管理权限
        UserCmpDto cmpDto = super.getCmpUserDto();
        List<UserFunctionId> functionIdList = super.getCmpUserDto().functionIdList;
        // The internship tab only gets a click listener when some function entry has subCd "02"
        // and isAdmin is not "1". In every other case, taps on that tab do nothing. The loop stops
        // at the first match.
        if (functionIdList != null && functionIdList.size() != 0) {
            for (UserFunctionId dto : functionIdList) {
                // 实习招聘（非管理员账号）
                if (StringUtil.isEquals(dto.subCd, "02")
                        && !"1".equals(cmpDto.isAdmin)) {
                    mllIntership.setOnClickListener(this);
                    break;
                }
            }
        }

        mllHomepage.setOnClickListener(this);
        mrlMe.setOnClickListener(this);
        mibAddOrEdit.setOnClickListener(this);
        mibBackOrMenu.setOnClickListener(this);
        // Load more: the page number is raised before the request goes out. The footer is taken
        // away at once so it cannot be tapped twice while a request is pending, and
        // onResultReceived puts it back if more pages remain.
        mFooter.findViewById(R.id.btnLoadData).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCurrentPageNo++;
                getResList();
                mlvResourcesList.removeFooterView(mFooter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBackOrMenu:
                onBackPressed();
                break;
            case R.id.llHomepage:
                // Each tab branch lights up its own tab and greys out the resources tab before it
                // starts the other screen. onResume puts the highlight back when the user returns.
                mivHomepage.setImageResource(R.drawable.common_tabbar_button_home_selected);
                mtvHomepage.setTextColor(getResources().getColor(R.color.orange_text));
                setResUnselected();
                Intent homeIntent = new Intent(this, AE0010.class);
                startActivity(homeIntent);
                break;
            case R.id.llIntership:
                mivJob.setImageResource(R.drawable.enterprise_tabbar_button_intern_ship_selected);
                mtvJob.setTextColor(getResources().getColor(R.color.orange_text));
                setResUnselected();
                Intent internshipIntent = new Intent(this, AE0040.class);
                startActivity(internshipIntent);
                break;
            case R.id.rlMe:
                mivMyself.setImageResource(R.drawable.common_tabbar_button_me_selected);
                mtvMyself.setTextColor(getResources().getColor(R.color.orange_text));
                setResUnselected();
                Intent myselfIntent = new Intent(this, AE0070.class);
                startActivity(myselfIntent);
                break;
            case R.id.ibAddOrEdit:
                Intent intent = new Intent();
                intent.setClass(this, AE0031.class);
                // onActivityResult reloads the list for this request code.
                startActivityForResult(intent, StartActivityForResult.UPLOAD_RES);
                break;
            default:
                break;
        }
    }

    private void setResUnselected() {
        mivResources.setImageResource(R.drawable.common_tabbar_button_resource_unselected);
        mtvResources.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * 获取资源列表
     * */
    private void getResList() {
        // 请求参数
        JSONObject param = new JSONObject();
        // 总页数
        super.setJSONObjectItem(param, "total_pages", String.valueOf(mTotalPages));
        // 当前页(从第一页开始)
        super.setJSONObjectItem(param, "current_page_no", String.valueOf(mCurrentPageNo));

        // 请求处理
        WebServiceTool wst = new WebServiceTool(this, param,
                "we0030", "getResInfo");
        wst.setOnResultReceivedListener(this);
        // The request runs on the shared pool, and its reply comes back through onResultReceived
        // because this activity is the listener.
        asyncThreadPool.execute(wst);
    }

    /** 接收选择图片，视频结果处理 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent the whole handler is skipped, and that includes the list reload
        // for the add screen.
        if (data != null) {
            String filePath = null;

            switch (requestCode) {
                // 选择视频返回
                case REQUEST_FROM_VIDEO:
                    if (resultCode == RESULT_OK && data != null) {
                        Uri selectedVideo = data.getData();

                        // A file URI gives its path directly, and a content URI is looked up
                        // through its "_data" column. Any other scheme leaves filePath null, and
                        // it is passed on as null.
                        switch (selectedVideo.getScheme()) {
                            case "file":
                                filePath = selectedVideo.getPath();
                                break;
                            case "content":
                                String[] filePathColumn = {
                                    "_data"
                                };
                                Cursor cursor = getContentResolver().query(selectedVideo,
                                        filePathColumn, null, null, null);
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                filePath = cursor.getString(columnIndex);
                                cursor.close();
                                break;
                            default:
                                break;
                        }
                        // The add screen gets the media type and the path. It is started without a
                        // request code, so no reload follows it.
                        Intent intent = new Intent(this, AE0031.class);
                        intent.putExtra("mediaType", MEDIA_TYPE_VIDEO);
                        intent.putExtra("resPath", filePath);
                        startActivity(intent);
                    }
                    break;
                // 选择图片返回
                case REQUEST_FROM_PIC:
                    if (resultCode == RESULT_OK && data != null) {
                        Uri selectedImage = data.getData();

                        switch (selectedImage.getScheme()) {
                            case "file":
                                filePath = selectedImage.getPath();
                                break;
                            case "content":
                                String[] filePathColumn = {
                                    "_data"
                                };
                                Cursor cursor = getContentResolver().query(selectedImage,
                                        filePathColumn, null, null, null);
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                filePath = cursor.getString(columnIndex);
                                cursor.close();
                                break;
                            default:
                                break;
                        }
                        Intent intent = new Intent(this, AE0031.class);
                        intent.putExtra("mediaType", MEDIA_TYPE_PIC);
                        intent.putExtra("resPath", filePath);
                        startActivity(intent);
                    }
                    break;
                // 添加返回
                case StartActivityForResult.UPLOAD_RES:
                    // Puts the screen back into its startup state. The lists are cleared in place
                    // and the adapter is notified, so the old rows vanish before page 1 is asked
                    // for again, and that reply builds a new adapter.
                    mIsListReset = true;
                    // 总页数
                    mTotalPages = 0;
                    // 当前页(从第一页开始)
                    mCurrentPageNo = 1;
                    if (mResTypeIdList != null) {
                        mResTypeIdList.clear();
                    }
                    if (mData != null) {
                        mData.clear();
                    }
                    if (mResAdapter != null) {
                        mResAdapter.notifyDataSetChanged();
                    }
                    getResList();
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * 设置本页面的所有监听
     * */
    private void setListeners() {

        setOnClickListener();

        mlvResourcesList.setOnItemClickListener(new ResClickListener(this));

    }

    @Override
    protected void onResume() {
        // Undoes the highlight that onClick gave another tab before leaving this screen.
        restoreBottomNavigationButtons();

        super.onResume();
    }

    /**
     * 还原底部按钮状态(图标+文字颜色)，在onResume中调用。
     */
    private void restoreBottomNavigationButtons() {
        mivHomepage.setImageResource(R.drawable.common_tabbar_button_home_unselected);
        mtvHomepage.setTextColor(getResources().getColor(R.color.gray));
        mivJob.setImageResource(R.drawable.enterprise_tabbar_button_intern_ship_unselected);
        mtvJob.setTextColor(getResources().getColor(R.color.gray));
        mivResources.setImageResource(R.drawable.common_tabbar_button_resource_selected);
        mtvResources.setTextColor(getResources().getColor(R.color.orange_text));
        mivMyself.setImageResource(R.drawable.common_tabbar_button_me_unselected);
        mtvMyself.setTextColor(getResources().getColor(R.color.gray));
    }

    @Override
    public void onBackPressed() {
        // Back leaves through the base class's backToHome instead of just finishing this screen.
        super.backToHome();
    }

    @Override
    public void onResultReceived(String retJson, String wsMethod) {
        // A "SYSTEM_ERR" reply leaves the list as it was.
        if (!StringUtil.isEquals(retJson, "SYSTEM_ERR")) {
            // 获取返回数据
            We0030cmpResPageDto cmpResPage = WSHelper.getResData(retJson,
                    We0030cmpResPageDto.class);
            // 总页数
            mTotalPages = cmpResPage.totalPageNo;

            // A non-blank noData text means there is nothing to list, so that text is shown in
            // place of the list.
            if (StringUtil.isBlank(cmpResPage.noData)) {
                mtvNoData.setVisibility(View.GONE);
                mlvResourcesList.setVisibility(View.VISIBLE);

                List<We0030CmpResDto> cmpResList = cmpResPage.detailDtoList;
                // Each item adds one type id and one row map, which keeps the two lists the same
                // length.
                for (We0030CmpResDto cmpRes : cmpResList) {
                    mResTypeIdList.add(cmpRes.resFileTypeId);
                    // The size column shows the creation date, eight spaces, then the size. For
                    // example, createDt "d" and resSize "s" give "d        s".
                    cmpRes.resSize = new StringBuilder(cmpRes.createDt).append(" ").append(" ")
                            .append(" ").append(" ").append(" ").append(" ").append(" ")
                            .append(" ").append(cmpRes.resSize).toString();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("ResTitle", cmpRes.resTitle);
                    map.put("resId", cmpRes.resId);
                    map.put("resSize", cmpRes.resSize);
                    mData.add(map);
                }
                // With no footer attached, one is added unless this is the last page or the first
                // page of an empty result. For example, page 1 of 3 adds it, while page 1 of 1 and
                // page 1 of 0 do not. If a footer is already attached, it is removed once the page
                // number reaches the total.
                if (mlvResourcesList.getFooterViewsCount() == 0) {
                    if ((mCurrentPageNo != mTotalPages) && !(mCurrentPageNo == 1 && mTotalPages == 0)) {
                        mlvResourcesList.addFooterView(mFooter);
                    }
                } else {
                    if (mCurrentPageNo == mTotalPages) {
                        mlvResourcesList.removeFooterView(mFooter);
                    }
                }
                if (mIsListReset) {
                    mIsListReset = false;
                    String[] from = new String[] {
                            "ResTitle", "resId", "resSize"
                    };
                    mResAdapter = new ResAdapter(mResTypeIdList, this, mData,
                            R.layout.item_ae0030, from, new int[] {
                                    R.id.tvResTitle, R.id.tvResId, R.id.tvResSize
                            });
                    mlvResourcesList.setAdapter(mResAdapter);
                } else {
                    // Later pages only notify, since the adapter already holds the mData list they
                    // were added to.
                    mResAdapter.notifyDataSetChanged();
                }
            } else {
                // The list is hidden, but the rows already in mData stay where they are.
                mtvNoData.setVisibility(View.VISIBLE);
                mlvResourcesList.setVisibility(View.GONE);
                mtvNoData.setText(cmpResPage.noData);
            }
        } else if (!mIsListReset) {
            // A later page that failed to load keeps its number, and the footer comes back to ask
            // for it again.
            mCurrentPageNo--;
            mlvResourcesList.addFooterView(mFooter);
        }
    }

    /**
     * 加载item
     * */
    private class ResAdapter extends SimpleAdapter {

        List<String> resTypeIdList;

        /**
         * SimpleAdapter binds the map values to the text views listed in "to"; this subclass only
         * adds the icon for each row's type.
         */
        public ResAdapter(List<String> resTypeIdList, Context context,
                List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            this.resTypeIdList = resTypeIdList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            TextView tvResTitle = (TextView) v.findViewById(R.id.tvResTitle);
            // Rows past the end of the type list keep whatever icon the recycled view already
            // carries.
            if (position < resTypeIdList.size()) {
                // 按资源类型设置图标
                switch (mResTypeIdList.get(position)) {
                    // Type "203" gets the picture icon and "204" the video icon. Any other type id
                    // gets none, also on a recycled row.
                    case RES_TYPE_PIC:
                        tvResTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.common_res_type_pic, 0, 0, 0);
                        break;
                    case RES_TYPE_VIDEO:
                        tvResTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.common_res_type_video, 0, 0, 0);
                        break;

                    default:
                        tvResTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            }
            return v;
        }
    }

    /**
     * 资源点击事件
     * */
    private class ResClickListener implements AdapterView.OnItemClickListener {
        /**
         * Used only as the source context for the Intent that opens the detail screen.
         */
        Context context;

        public ResClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The id is read from the row's bound text view, and the type comes from
            // mResTypeIdList at the same position.
            TextView tvResId = (TextView) view.findViewById(R.id.tvResId);
            String resId = tvResId.getText().toString();
            Intent intent = new Intent(context, AE0032.class);
            intent.putExtra("resId", resId);
            intent.putExtra("resType", mResTypeIdList.get(position));
            startActivity(intent);
        }

    }

    @Override
    protected void onRestart() {
        // The unread count may have changed while another screen was in front, so the badge is
        // redrawn here.
        super.onRestart();
        // 设置红点
        setRedPoint();
    }

    // 处理红点
    private void setRedPoint() {
        // Counts above 99 show "99+" in the second badge view, so 150 shows "99+". Counts from 1
        // to 99 show the number in the first view, so 5 shows "5". Zero or less hides both views.
        if (NotificationApplication.numOfNotReadNotices > 0) {
            if (NotificationApplication.numOfNotReadNotices > 99) {
                mtvMyNoticeNum2.setVisibility(View.VISIBLE);
                mtvMyNoticeNum.setVisibility(View.GONE);
                mtvMyNoticeNum2.setText("99+");
            } else {
                mtvMyNoticeNum2.setVisibility(View.GONE);
                mtvMyNoticeNum.setVisibility(View.VISIBLE);
                mtvMyNoticeNum.setText(String.valueOf(NotificationApplication.numOfNotReadNotices));
            }
        } else {
            mtvMyNoticeNum.setVisibility(View.GONE);
            mtvMyNoticeNum2.setVisibility(View.GONE);
        }
    }
}
