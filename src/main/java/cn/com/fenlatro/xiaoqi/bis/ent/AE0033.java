/*
 * An Android screen that lists the discussions posted on one resource, page by page, and lets the
 * user reply to the resource, reply to a single discussion, or toggle agreement on a discussion.
 * Each server call runs on the shared thread pool, and its result comes back by method name,
 * "getDiscussInfo" or "discussAgree", to onResultReceived, while a reply is handled by its own
 * listener. Loaded rows pile up in mFinalData, which the inner adapter reads directly. Page
 * counters, the selected discussion id and the tapped row position are fields shared between the
 * click handlers and the result callbacks.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;
import cn.com.fenlatro.xiaoqi.constants.modules.AE003xConst;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030DiscussInfoPagingDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030ResDiscussDto;
import cn.com.fenlatro.xiaoqi.util.FileUtil;
import cn.com.fenlatro.xiaoqi.util.ImageUtil;
import cn.com.fenlatro.xiaoqi.util.StringUtil;
import cn.com.fenlatro.xiaoqi.util.WebServiceTool;
import cn.com.fenlatro.xiaoqi.ws.WSHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zhijiaoyun.ent.a.R;

/**
 * Activity that is also its own click, result and popup-dismiss listener; the reply popup is
 * shared by resource replies and discussion replies, and mDiscussId tells them apart.
 */
@SuppressLint("InflateParams")
public class AE0033 extends CmpBaseActivity implements AE003xConst, AE003xConst.IntentKey,
        PopupWindow.OnDismissListener {

    private ListView mlvDiscussReply;
    private ImageButton mibBackOrMenu;
    private ImageButton mibAddOrEdit;
    private TextView mtvTitle;
    private View mFooter;
    private DiscussAdapter mAdapter;
    private View mReplyView;
    private PopupWindow mpwReply;
    private Button mbtnSendReply;
    private EditText metReply;
    /**
     * Request body reused for every list call; schId and resId are set once, and the paging keys
     * are overwritten before each request.
     */
    private JSONObject mParam;
    /**
     * Null or empty means a reply goes to the resource (replyType 1); otherwise it goes to this
     * discussion (replyType 2).
     */
    private String mDiscussId;
    private TextView mtvNoData;
    private TextView mtvReply;
    /**
     * Row whose reply counter the next discussion reply updates.
     */
    private int mPosition;
    private String mResId;
    private LinearLayout mllBg;
    /**
     * Page count from the last list result; it stays 0 until the first result arrives.
     */
    private int mTotalPages = 0;
    private int mCurrentPageNo = 1;
    private TextView mtvPraise;
    /**
     * True until a list result has been shown, and again after a resource reply restarts the list;
     * while true, the next result builds a new adapter and a failed load does not undo the page
     * number.
     */
    private boolean mIsListReset = true;
    /**
     * Gate that lets only one agree request be in flight; it is cleared when that request succeeds
     * or fails.
     */
    private boolean mIsPraiseOnClick;
    /**
     * Row position of the pending agree request, read when its result arrives.
     */
    private int mOperationPosition;
    /**
     * Every row loaded so far, in page order; later pages are appended, and it is cleared only
     * when the list restarts.
     */
    private List<We0030ResDiscussDto> mFinalData = new ArrayList<We0030ResDiscussDto>();

    /**
     * Reads the school and resource ids from the launching intent, stores them in mParam and
     * starts the first page load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String schId = intent.getStringExtra("schId");
        mResId = intent.getStringExtra("resId");
        mParam = new JSONObject();
        super.setJSONObjectItem(mParam, "schId", schId);
        super.setJSONObjectItem(mParam, "resId", mResId);
        getDiscussList();
    }

    /**
     * Writes the current paging values into mParam and queues the request; the result arrives
     * later in onResultReceived under "getDiscussInfo".
     */
    private void getDiscussList() {
        super.setJSONObjectItem(mParam, "total_pages", String.valueOf(mTotalPages));
        super.setJSONObjectItem(mParam, "current_page_no", String.valueOf(mCurrentPageNo));
        WebServiceTool wst = new WebServiceTool(getActivity(), mParam,
                "we0030", "getDiscussInfo");
        wst.setOnResultReceivedListener(this);
        asyncThreadPool.execute(wst);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mtvTitle = (TextView) findViewById(R.id.tvTitle);
        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
        mtvTitle.setText(getString(R.string.title_activity_ae0033));
        mibAddOrEdit.setImageDrawable(getResources().getDrawable(R.drawable.common_edit));
        mlvDiscussReply = (ListView) findViewById(R.id.lvDiscussReply);
        mtvNoData = (TextView) findViewById(R.id.tvNoData);
        // Load-more footer; it is attached and detached by the result handler rather than added
        // here.
        mFooter = View.inflate(getActivity(), R.layout.list_footer, null);

        mReplyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popup_common_reply, null);
        // The popup is created focusable, so the reply field can take keyboard input.
        mpwReply = new PopupWindow(mReplyView, LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.bottom_comment_pop_hight), true);
        mpwReply.setOutsideTouchable(true);
        // The transparent background, together with outside touch, lets a tap outside the popup
        // close it, and that fires onDismiss.
        mpwReply.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mReplyView.setBackgroundColor(getResources().getColor(R.color.white));
        mpwReply.setAnimationStyle(R.style.popwindow_drop_down_style);
        mbtnSendReply = (Button) mReplyView.findViewById(R.id.btnSendReply);
        metReply = (EditText) mReplyView.findViewById(R.id.etReply);
        mllBg = (LinearLayout) findViewById(R.id.llBg);
    }

    @Override
    public void setOnClickListener() {
        mibBackOrMenu.setOnClickListener(this);
        mibAddOrEdit.setOnClickListener(this);
        mbtnSendReply.setOnClickListener(this);
        mFooter.findViewById(R.id.btnLoadData).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves to the next page before the request; if the request fails, the error
                // branch of onResultReceived steps the number back.
                ++mCurrentPageNo;
                getDiscussList();
                // The footer is removed at once so the same page cannot be requested twice while
                // the load is running.
                mlvDiscussReply.removeFooterView(mFooter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ibBackOrMenu:
            finish();
            break;
        // Toggles the popup for a reply to the whole resource.
        case R.id.ibAddOrEdit:
            if (mpwReply.isShowing()) {
                mpwReply.dismiss();
            } else {
                mpwReply.showAsDropDown(mibBackOrMenu);
                mllBg.setAlpha(0.5f);
            }
            // Cleared on both open and close, so a later send goes to the resource even if a row
            // reply was started before.
            mDiscussId = null;
            break;
        case R.id.btnSendReply:
            String replyComment = metReply.getText().toString();
            // An empty reply is not sent; the field shows an error and the popup stays open.
            if (StringUtil.isEmpty(replyComment)) {
                metReply.setError(getMessage("_0001", getString(R.string.v10121)));
                break;
            }
            JSONObject param = new JSONObject();
            super.setJSONObjectItem(param, "replyComment", replyComment);
            // No discussion selected: reply to the resource itself; otherwise reply to the discussion
            if (StringUtil.isEmpty(mDiscussId)) {
                super.setJSONObjectItem(param, "replyType", "1");
                super.setJSONObjectItem(param, "resId", mResId);
            } else {
                super.setJSONObjectItem(param, "replyType", "2");
                super.setJSONObjectItem(param, "discussId", mDiscussId);
            }
            // The reply carries the signed-in user's name and company name.
            super.setJSONObjectItem(param, "name", getCmpUserDto().empNm);
            super.setJSONObjectItem(param, "cmpNm", getCmpUserDto().companyNm);
            WebServiceTool wst = new WebServiceTool(getActivity(), param,
                    "we0030", "reply");
            wst.setOnResultReceivedListener(new WebServiceTool.OnResultReceivedListener() {

                @Override
                public void onResultReceived(String result, String method) {
                    // A failed reply keeps the popup and its text, so it can be sent again.
                    if (StringUtil.isEquals("SYSTEM_ERR", result)) {
                        return;
                    }
                    mpwReply.dismiss();
                    metReply.setText(null);
                    // A reply to the resource restarts the list at page 1, with all rows dropped
                    // and the adapter rebuilt when the new first page arrives.
                    if (StringUtil.isEmpty(mDiscussId)) {
                        mIsListReset = true;
                        mTotalPages = 0;
                        mCurrentPageNo = 1;
                        mFinalData.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        getDiscussList();
                    } else {
                        // A discussion reply only bumps that row's counter: "7" becomes "8", "99"
                        // becomes "100" and is then shown as "99+", and "99+" stays as it is.
                        String replyCount = mFinalData.get(mPosition).replyCount;
                        if (StringUtil.isEquals("99+", replyCount)) {
                            mFinalData.get(mPosition).replyCount = replyCount;
                        } else {
                            replyCount = String.valueOf(Integer.parseInt(replyCount) + 1);

                            if (StringUtil.isEquals(replyCount, "100")) {
                                replyCount = "99+";
                            }

                            mFinalData.get(mPosition).replyCount = replyCount;
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
            BaseActivity.asyncThreadPool.execute(wst);

            break;
        }
    }

    /**
     * Views must exist before initData, because the list request it starts reports back into them;
     * listeners are attached last, once the popup and footer exist.
     */
    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ae0033);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListeners();
    }

    private void setListeners() {
        setOnClickListener();
        // Lets onDismiss undo the background dimming whenever the popup closes, whichever way it
        // was closed.
        mpwReply.setOnDismissListener(this);
    }

    @Override
    public void onResultReceived(String result, String method) {
        // On a system error the result is ignored and no view or counter is changed. A failed
        // praise lets the next praise tap send again, and a later page that failed to load keeps
        // its number and gets its footer back.
        if (StringUtil.isEquals("SYSTEM_ERR", result)) {
            if (StringUtil.isEquals("discussAgree", method)) {
                mIsPraiseOnClick = false;
            } else if (StringUtil.isEquals("getDiscussInfo", method) && !mIsListReset) {
                --mCurrentPageNo;
                mlvDiscussReply.addFooterView(mFooter);
            }
            return;
        }
        switch (method) {
        case "getDiscussInfo":
            We0030DiscussInfoPagingDto discussInfoDto = WSHelper.getResData(result,
                    We0030DiscussInfoPagingDto.class);
            // Total pages is taken from every result, so the footer check below compares against
            // the latest count.
            mTotalPages = discussInfoDto.totalPageNo;
            // A non-empty noData message replaces the list, and no rows or adapter are set up for
            // this result.
            if (!StringUtil.isEmpty(discussInfoDto.noData)) {
                mlvDiscussReply.setVisibility(View.GONE);
                mtvNoData.setVisibility(View.VISIBLE);
                mtvNoData.setText(discussInfoDto.noData);
                break;
            }
            mlvDiscussReply.setVisibility(View.VISIBLE);
            mtvNoData.setVisibility(View.GONE);
            // Each row is appended, and its picture is fetched ahead of display, taking the school
            // photo first and then the company photo.
            for (We0030ResDiscussDto dto : discussInfoDto.detailDtoList) {
                mFinalData.add(dto);
                String thumbUrl = null;
                if (!StringUtil.isBlank(dto.schPhotoPath)) {
                    thumbUrl = dto.schPhotoPath;
                } else if (!StringUtil.isBlank(dto.cmpPhotoPath)) {
                    thumbUrl = dto.cmpPhotoPath;
                }
                if (!StringUtil.isBlank(thumbUrl)) {
                    ImageUtil.preLoadImg(getActivity(), thumbUrl,
                            FileUtil.getTempImagePath("we0030"),
                            thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1));
                }
            }
            // Show the load-more footer only while further pages remain
            if (mlvDiscussReply.getFooterViewsCount() == 0) {
                // With no footer attached, it is added unless this is the last page or there are
                // no pages at all: for example, page 1 of 3 adds it, while page 3 of 3 or page 1
                // of 0 does not. An attached footer is removed once the last page is reached.
                if (!(mCurrentPageNo == mTotalPages || (mCurrentPageNo == 1 && mTotalPages == 0))) {
                    mlvDiscussReply.addFooterView(mFooter);
                }
            } else {
                if (mCurrentPageNo == mTotalPages) {
                    mlvDiscussReply.removeFooterView(mFooter);
                }
            }
            // The adapter reads mFinalData directly, so later pages only need the notify call, and
            // a new adapter is built only for a fresh list.
            if (mIsListReset) {
                mIsListReset = false;
                mAdapter = new DiscussAdapter(this, discussInfoDto);
                mlvDiscussReply.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
            break;
        case "reply":
            mpwReply.dismiss();
            break;
        case "discussAgree":
            // A flag of "1" means the agree was added, and any other value means it was removed.
            String praiseFlg = WSHelper.getResData(result, String.class);
            // The count is read from the row, since the tapped view may show another row by now.
            String praiseTimes = mFinalData.get(mOperationPosition).agreeCount;
            // An added agree turns "41" into "42", turns "99" into "100" shown as "99+", and
            // leaves "99+" unchanged.
            if (StringUtil.isEquals("1", praiseFlg)) {
                if (StringUtil.isEquals("99+", praiseTimes)) {
                    mtvPraise.setText(praiseTimes);
                } else {
                    praiseTimes = String.valueOf(Integer.parseInt(praiseTimes) + 1);

                    if (StringUtil.isEquals(praiseTimes, "100")) {
                        praiseTimes = "99+";
                    }

                    mtvPraise.setText(praiseTimes);
                }
            } else {
                if (StringUtil.isEquals("99+", praiseTimes)) {
                    mtvPraise.setText(praiseTimes);
                } else {
                    // A removed agree lowers the count by one, for example "42" to "41"; "99+"
                    // cannot be lowered because the real count is unknown.
                    praiseTimes = String.valueOf(Integer.parseInt(praiseTimes) - 1);
                    mtvPraise.setText(praiseTimes);
                }
            }
            // The new count is also written to the backing row, so the value survives when the row
            // view is rebuilt or recycled, and the shown rows are bound again.
            mFinalData.get(mOperationPosition).agreeCount = praiseTimes;
            mAdapter.notifyDataSetChanged();
            mIsPraiseOnClick = false;
            break;
        }
    }

    /**
     * Restores the full opacity that was dimmed to 0.5 when the popup opened.
     */
    @Override
    public void onDismiss() {
        mllBg.setAlpha(1f);
    }

    /**
     * List adapter over mFinalData: rows come from that list by position and are bound through a
     * ViewHolder.
     */
    private class DiscussAdapter extends BaseAdapter {
        public DiscussAdapter(BaseActivity activity,
                We0030DiscussInfoPagingDto discussInfoDto) {
            inflater = activity.getLayoutInflater();

        }

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return mFinalData.size();
        }

        @Override
        public Object getItem(int position) {
            return mFinalData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row view when one is given, and rebinds every field and click
         * listener, so a recycled view never keeps the previous row's data or listeners.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_ae003x_comment, null);
                vh = new ViewHolder();
                vh.ivMore = (ImageView) convertView.findViewById(R.id.ivMore);
                vh.ivUserThumbnail = (ImageView) convertView.findViewById(R.id.ivUserThumbnail);
                vh.tvCommentContents = (TextView) convertView.findViewById(R.id.tvCommentContents);
                vh.tvPraise = (TextView) convertView.findViewById(R.id.tvPraise);
                vh.tvReleaseTime = (TextView) convertView.findViewById(R.id.tvReleaseTime);
                vh.tvReply = (TextView) convertView.findViewById(R.id.tvReply);
                vh.tvUserNm = (TextView) convertView.findViewById(R.id.tvUserNm);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // The arrow that opens the reply thread is hidden when the count is exactly "0";
            // INVISIBLE keeps its space, so the row layout does not shift.
            if (StringUtil.isEquals(mFinalData.get(position).replyCount, "0")) {
                vh.ivMore.setVisibility(View.INVISIBLE);
            } else {
                vh.ivMore.setVisibility(View.VISIBLE);
            }

            // The shown picture takes the company photo first, then the school photo, and falls
            // back to the default head image.
            String thumbUrl = null;
            if (!StringUtil.isBlank(mFinalData.get(position).cmpPhotoPath)) {
                thumbUrl = mFinalData.get(position).cmpPhotoPath;
            } else if (!StringUtil.isBlank(mFinalData.get(position).schPhotoPath)) {
                thumbUrl = mFinalData.get(position).schPhotoPath;
            }
            if (!StringUtil.isBlank(thumbUrl)) {
                // The cached file name is the part after the last "/", so ".../img/a.png" is
                // cached as "a.png", and a path with no "/" uses the whole string.
                ImageUtil.setImgFromDbPath(getActivity(), thumbUrl,
                        FileUtil.getTempImagePath("we0030"),
                        thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1), vh.ivUserThumbnail,
                        R.drawable.common_default_head_pic);
            } else {
                vh.ivUserThumbnail.setImageResource(R.drawable.common_default_head_pic);
            }
            vh.tvCommentContents.setText(mFinalData.get(position).comment);
            vh.tvPraise.setText(mFinalData.get(position).agreeCount);
            vh.tvReleaseTime.setText(mFinalData.get(position).createDt);
            vh.tvReply.setText(mFinalData.get(position).replyCount);
            vh.tvUserNm.setText(mFinalData.get(position).name);

            // The id is kept as a view tag and also captured in a final local, so each listener
            // set below acts on the row now bound to this view.
            convertView.setTag(R.id.discuss_id, mFinalData.get(position).discussId);
            final String discussId = (String) convertView.getTag(R.id.discuss_id);
            vh.ivMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the reply thread of this discussion in the next screen.
                    mDiscussId = discussId;
                    Intent i = new Intent(getActivity(), AE0034.class);
                    i.putExtra("discussId", mDiscussId);
                    startActivity(i);
                }
            });
            vh.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view and its position are kept. The reply result updates this
                    // row's counter from its position, since the view may show another row by then.
                    mtvReply = (TextView) v;
                    mPosition = position;
                    if (mpwReply.isShowing()) {
                        mpwReply.dismiss();
                    } else {
                        mpwReply.showAsDropDown(mibBackOrMenu);
                        mllBg.setAlpha(0.5f);
                    }
                    mDiscussId = discussId;
                }
            });
            vh.tvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while an earlier agree request is still waiting. The view and
                    // position are kept so the result can update both the shown text and the row.
                    if (!mIsPraiseOnClick) {
                        mOperationPosition = position;
                        mIsPraiseOnClick = true;
                        mtvPraise = (TextView) v;
                        JSONObject param = new JSONObject();
                        setJSONObjectItem(param, "discussId", discussId);
                        setJSONObjectItem(param, "name", getCmpUserDto().empNm);
                        setJSONObjectItem(param, "cmpNm", getCmpUserDto().companyNm);
                        WebServiceTool wst = new WebServiceTool(getActivity(), param,
                                "we0030", "discussAgree");
                        wst.setOnResultReceivedListener(getActivity());
                        BaseActivity.asyncThreadPool.execute(wst);
                    }
                }
            });

            return convertView;
        }

        private class ViewHolder {
            private ImageView ivUserThumbnail;
            private TextView tvUserNm;
            private TextView tvReleaseTime;
            private TextView tvCommentContents;
            private ImageView ivMore;
            private TextView tvPraise;
            private TextView tvReply;
        }
    }
}
