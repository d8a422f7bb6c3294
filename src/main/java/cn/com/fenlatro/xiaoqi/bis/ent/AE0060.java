/*
 * Lists schools in two tabs, one filled by the getSchNotUnionlist method of the we0060 web service
 * and one by getSchUnionlist, one page at a time. Tapping a row opens that school's details.
 * initData makes the first request. initSchInfo writes the paging values into the shared mParam
 * and queues a request on asyncThreadPool. onResultReceived passes each good reply to setSchInfo,
 * which appends rows to mList, shows or hides the load-more footer, and builds the adapter only
 * after a reset. A tab switch, a search result or the footer button resets or advances
 * mCurrentPageNo before calling initSchInfo.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.CommonSearch;
import cn.com.fenlatro.xiaoqi.constants.modules.AE006xConst;
import cn.com.fenlatro.xiaoqi.ent.dto.we0060.We0060SchOfCmpUnionPagingDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0060.We0060SchOfCmpUnionSchDto;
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
 * 推动合作学校信息
 *
 **/

public class AE0060 extends CmpBaseActivity implements AE006xConst {

    /**
     * There are two unread-notice badges: the first shows counts up to 99 and the second shows
     * "99+". setRedPoint keeps at most one of them visible.
     */
    private TextView                                 mtvMyNoticeNum;
    private TextView                                 mtvMyNoticeNum2;
    private ImageButton                              mibAddOrEdit;
    private ImageButton                              mibBackOrMenu;
    /**
     * These are the left and right halves of the tab bar, and their selected state follows
     * mIsUnion.
     */
    private Button                                   mbtnNotUnion;
    private Button                                   mbtnUnion;
    private ListView                                 mlvSch;
    private ImageView                                mimgHomepage;
    private ImageView                                mivJob;
    private ImageView                                mimgResources;
    private ImageView                                mimgMyself;
    private TextView                                 mtvNoData;
    private TextView                                 mtvHomepage;
    private TextView                                 mtvJob;
    private TextView                                 mtvMyself;
    private TextView                                 mtvResources;

    /**
     * The adapter is built over mList only when mIsListReset is set. Later pages append to the
     * same list and only need notifyDataSetChanged.
     */
    private SimpleAdapter                        mSimpleAdapter;
    /**
     * 列表是否需要初始化
     */
    private boolean                                 mIsListReset;
    /**
     * 是否显示合作学校或非合作学校的信息
     */
    private boolean                                 mIsUnion;

    /**
     * Pages are numbered from 1. The footer button advances this number, and a SYSTEM_ERR reply
     * outside a reset steps it back.
     */
    private int                                     mCurrentPageNo  = 1;
    /**
     * Holds the rows of every page loaded so far for the current tab or search. SimpleAdapter
     * keeps a reference to this same list, so on reset it is cleared rather than replaced.
     */
    private List<Map<String, Object>>            mList = new ArrayList<>();
    /**
     * The page count from the last reply. It is 0 until a reply arrives and is sent back to the
     * service with every request.
     */
    private int                                     mTotalPages     = 0;

    /**
     * A single footer view, inflated once and added to or removed from the list depending on
     * whether more pages remain.
     */
    private View                                    mFooter;

    /**
     * This request body is reused for every call, so a search keyword put into it stays for all
     * later pages.
     */
    private JSONObject                              mParam;
    /**
     * Holds only the rows of the latest reply; the accumulated rows live in mList.
     */
    private List<We0060SchOfCmpUnionSchDto>         mSchList;

    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        // The views are looked up first because initData calls setRedPoint and sends the first
        // request; listeners are attached last.
        setContentView(R.layout.activity_ae0060);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListeners();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mtvMyNoticeNum = (TextView) findViewById(R.id.tvMyNoticeNum);
        mtvMyNoticeNum2 = (TextView) findViewById(R.id.tvMyNoticeNum2);
        mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
        mibAddOrEdit.setImageResource(R.drawable.common_search_magnifier_orange);
        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mbtnNotUnion = (Button) findViewById(R.id.tbLeftButton);
        // The not-union tab starts selected, matching mIsUnion = false set in initData.
        mbtnNotUnion.setSelected(true);
        mbtnNotUnion.setText(R.string.notUnion);
        mbtnUnion = (Button) findViewById(R.id.tbRightButton);
        mbtnUnion.setSelected(false);
        mbtnUnion.setText(R.string.union);
        mlvSch = (ListView) findViewById(R.id.lvSch);
        mimgHomepage = (ImageView) findViewById(R.id.ivHomepage);
        mivJob = (ImageView) findViewById(R.id.ivJob);
        mimgResources = (ImageView) findViewById(R.id.ivResources);
        mimgMyself = (ImageView) findViewById(R.id.ivMyself);
        mtvNoData = (TextView) findViewById(R.id.tvNoData);
        mtvHomepage = (TextView) findViewById(R.id.tvHomepage);
        mtvJob = (TextView) findViewById(R.id.tvJob);
        mtvMyself = (TextView) findViewById(R.id.tvMyself);
        mtvResources = (TextView) findViewById(R.id.tvResources);

        // Inflated without a parent; it reaches the screen only through addFooterView in
        // setSchInfo.
        mFooter = View.inflate(this, R.layout.list_footer, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setRedPoint();

        // The first reply must build the adapter, so the list starts in the reset state on the
        // not-union tab.
        mIsListReset = true;
        mIsUnion = false;
        mParam = new JSONObject();

        initSchInfo();
    }

    private void setListeners() {
        setOnClickListener();
    }    

    @Override
    public void setOnClickListener() {
        mibBackOrMenu.setOnClickListener(this);
        mbtnNotUnion.setOnClickListener(this);
        mbtnUnion.setOnClickListener(this);
        mimgHomepage.setOnClickListener(this);
        mivJob.setOnClickListener(this);
        mimgResources.setOnClickListener(this);
        mimgMyself.setOnClickListener(this);
        mibAddOrEdit.setOnClickListener(this);

        /**
         * ListView的添加记录
         */
        mFooter.findViewById(R.id.btnLoadData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number advances before the request goes out, and the footer is dropped
                // while that page loads. setSchInfo adds the footer back only if more pages
                // remain.
                mCurrentPageNo = mCurrentPageNo + 1;
                initSchInfo();
                // 移除底部view
                mlvSch.removeFooterView(mFooter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent serves whichever screen the tapped view leads to; the back, tab and default
        // cases leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ibBackOrMenu:
                onBackPressed();
                break;
            case R.id.ivHomepage:
                // The tapped bottom icon turns selected before the next screen starts. onResume
                // sets all four back to gray when this screen returns.
                mimgHomepage.setImageResource(R.drawable.common_tabbar_button_home_selected);
                mtvHomepage.setTextColor(getResources().getColor(R.color.orange_text));
                intent.setClass(this, AE0010.class);
                startActivity(intent);
                break;
            case R.id.ivResources:
                mimgResources.setImageResource(R.drawable.common_tabbar_button_resource_selected);
                mtvResources.setTextColor(getResources().getColor(R.color.orange_text));
                intent.setClass(this, AE0030.class);
                startActivity(intent);
                break;
            case R.id.ivJob:
                mivJob.setImageResource(R.drawable.enterprise_tabbar_button_intern_ship_selected);
                mtvJob.setTextColor(getResources().getColor(R.color.orange_text));
                intent.setClass(this, AE0020.class);
                startActivity(intent);
                break;
            case R.id.ivMyself:
                mimgMyself.setImageResource(R.drawable.common_tabbar_button_me_selected);
                mtvMyself.setTextColor(getResources().getColor(R.color.orange_text));
                intent.setClass(this, AE0070.class);
                startActivity(intent);
                break;    
            case R.id.ibAddOrEdit:
            	intent.setClass(this, CommonSearch.class);
                // On return, onActivityResult looks only at the result code, not at this request
                // code 1.
                startActivityForResult(intent, 1);
                break;
            case R.id.tbLeftButton:
                // Acts only when the tab actually changes, so tapping the current tab keeps the
                // list. The reset clears rows and paging and sets mIsListReset, so the next reply
                // builds a fresh adapter.
                if (mIsUnion) {
                    mIsUnion = false;
                    mbtnNotUnion.setSelected(true);
                    mbtnUnion.setSelected(false);
                    mIsListReset = true;
                    mList.clear();
                    mTotalPages = 0;
                    mCurrentPageNo = 1;
                    initSchInfo();
                }
                break;
            case R.id.tbRightButton:
                if (!mIsUnion) {
                    mIsUnion = true;
                    mbtnNotUnion.setSelected(false);
                    mbtnUnion.setSelected(true);
                    mIsListReset = true;
                    mList.clear();
                    mTotalPages = 0;
                    mCurrentPageNo = 1;
                    initSchInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化合作学校信息
     */
    private void initSchInfo() {
        // Paging values go in as strings before each request, so every page asks for its own.
        setJSONObjectItem(mParam, "total_pages", String.valueOf(mTotalPages));
        setJSONObjectItem(mParam, "current_page_no", String.valueOf(mCurrentPageNo));
        // A tab change or a search has emptied mList, so the list view is told before the reply.
        if (mSimpleAdapter != null) {
            mSimpleAdapter.notifyDataSetChanged();
        }
        WebServiceTool webServiceTool;
        // mIsUnion picks the method: false gives getSchNotUnionlist, true gives getSchUnionlist.
        // Both replies come back through onResultReceived.
        if (!mIsUnion) {
            webServiceTool = new WebServiceTool(this, mParam, "we0060", "getSchNotUnionlist");
        } else {
            webServiceTool = new WebServiceTool(this, mParam, "we0060", "getSchUnionlist");
        }
        webServiceTool.setOnResultReceivedListener(this);
        // The request runs off the UI thread, and its reply comes back through onResultReceived,
        // the listener set just above.
        asyncThreadPool.execute(webServiceTool);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result hides both tabs, so the keyword applies to whichever tab was showing and
        // that tab can no longer be switched.
        if (resultCode == 1) {
            mbtnNotUnion.setVisibility(View.INVISIBLE);
            mbtnUnion.setVisibility(View.INVISIBLE);
            String schNameLike = data.getStringExtra("FT-XIAOQI_WS");

            // The keyword stays in mParam, so load-more pages for this search keep the same
            // filter.
            setJSONObjectItem(mParam, "searchKeyWord", schNameLike);
            mIsListReset = true;
            mList.clear();
            mTotalPages = 0;
            mCurrentPageNo = 1;
            initSchInfo();
        }
    }

    private void setSchInfo(String retJson) {
        We0060SchOfCmpUnionPagingDto pagingDto = WSHelper
                .getResData(retJson, We0060SchOfCmpUnionPagingDto.class);

        // Stored before the checks below because the footer logic compares mCurrentPageNo with it.
        mTotalPages = pagingDto.totalPageNo;
        mSchList = pagingDto.detailDtoList;

        // When this reply has no rows, the list is hidden and the reply's noData text is shown
        // instead. mList and the footer are left as they were.
        if (mSchList == null || mSchList.size() == 0) {
            mlvSch.setVisibility(View.GONE);
            mtvNoData.setVisibility(View.VISIBLE);
            mtvNoData.setText(pagingDto.noData);
        } else {
            mlvSch.setVisibility(View.VISIBLE);
            mtvNoData.setVisibility(View.GONE);
            for(We0060SchOfCmpUnionSchDto dto : mSchList) {
            	// These map keys must match the from array below, which binds them in order to the
            	// TextViews of item_ae0060.
            	Map<String, Object> map = new HashMap<String, Object>();
            	map.put("XQ_SCH_ID", dto.schId);
            	map.put("schNm", dto.schNm);
            	map.put("schStatus", dto.schStatus);
            	mList.add(map);
              }

            // Without a footer, one is added unless this is the last page or page 1 reports zero
            // pages. For example, page 1 of 3 adds the footer, while page 1 of 1 or page 1 of 0
            // adds none. When a footer is already present, it is removed once the page equals the
            // total, as on page 3 of 3.
            if (mlvSch.getFooterViewsCount() == 0) {
                if (!(mCurrentPageNo == mTotalPages || (mCurrentPageNo == 1 && mTotalPages == 0))) {
                    mlvSch.addFooterView(mFooter);
                }
            } else {
                if (mCurrentPageNo == mTotalPages) {
                    mlvSch.removeFooterView(mFooter);
                }
            }

            // Only a tab switch or a search needs a new adapter and setAdapter; plain next-page
            // replies reuse the existing adapter.
            if (mIsListReset) {
                mIsListReset = false;

                String[] from = new String[] {"XQ_SCH_ID", "schNm", "schStatus"};
                int[] to = new int[] {R.id.tvSchId, R.id.tvSchNm, R.id.tvSchStatus};

                mSimpleAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.item_ae0060, from, to);
                mlvSch.setAdapter(mSimpleAdapter);
            }

            // This call also refreshes a freshly built adapter, since mList grew in the loop
            // above.
            mSimpleAdapter.notifyDataSetChanged();
            // The item listener is replaced on every reply. The id is read from the tapped row's
            // tvSchId text, so the detail screen receives whatever that row shows.
            mlvSch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView schIdItem = (TextView) view.findViewById(R.id.tvSchId);
                    Intent intent = new Intent(AE0060.this, AE0061.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("XQ_SCH_ID", schIdItem.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onResultReceived(final String retJson, final String wsMethod) {
        // A "SYSTEM_ERR" reply is dropped and the list stays as it was; a later page that failed
        // to load keeps its number and gets its footer back. Replies for other methods are ignored.
        if (StringUtil.isEquals(retJson, "SYSTEM_ERR") && !mIsListReset) {
            mCurrentPageNo = mCurrentPageNo - 1;
            mlvSch.addFooterView(mFooter);
        }
        // Both list methods feed the same setSchInfo, so their replies must share one paging
        // format.
        if (StringUtil.isEquals(wsMethod, "getSchUnionlist")) {
            if (!StringUtil.isEquals(retJson, "SYSTEM_ERR")) {
                setSchInfo(retJson);
            }
        } else if (StringUtil.isEquals(wsMethod, "getSchNotUnionlist")) {
            if (!StringUtil.isEquals(retJson, "SYSTEM_ERR")) {
                setSchInfo(retJson);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The unread count may change while another screen is in front, so the badge is refreshed
        // when this screen comes back.
        setRedPoint();
    }

    private void setRedPoint() {
        // For example, 120 shows "99+" in the second badge, and 5 shows "5" in the first. A count
        // of zero or below hides both badges.
        if (NotificationApplication.numOfNotReadNotices > 0) {
            if(NotificationApplication.numOfNotReadNotices > 99) {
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
    
    @Override
    protected void onResume() {
    	// The selected icon set in onClick is cleared here, so returning to this screen shows all
    	// four bottom buttons gray.
    	restoreBottomNavigationButtons();
        super.onResume();
    }
    
    private void restoreBottomNavigationButtons() {
    	mimgHomepage.setImageResource(R.drawable.common_tabbar_button_home_unselected);
		mtvHomepage.setTextColor(getResources().getColor(R.color.gray));
		mivJob.setImageResource(R.drawable.enterprise_tabbar_button_intern_ship_unselected);
		mtvJob.setTextColor(getResources().getColor(R.color.gray));
		mimgResources.setImageResource(R.drawable.common_tabbar_button_resource_unselected);
		mtvResources.setTextColor(getResources().getColor(R.color.gray));
		mimgMyself.setImageResource(R.drawable.common_tabbar_button_me_unselected);
		mtvMyself.setTextColor(getResources().getColor(R.color.gray));
    }    
}
