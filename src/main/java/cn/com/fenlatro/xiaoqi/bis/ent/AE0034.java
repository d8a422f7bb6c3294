/*
 * Shows the replies to one discussion, whose id comes from the launching intent, as a paged list,
 * and lets the user post a new reply from a popup. Requests go to the "we0030" web service on
 * asyncThreadPool, and each answer comes back through onResultReceived, keyed by method name. That
 * handler either fills the list or reacts to a posted reply. mCurrentPageNo, mTotalPages,
 * mIsListReset and mIsFooterExist are shared by that handler, onScroll and the footer's load
 * button, and together decide whether the next response rebuilds or extends the list and whether
 * the load-more footer is attached. ReplyAdapter renders mFinalData, the one list that responses
 * fill and the adapter reads.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030ReplyInfoDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030ReplyPagingDto;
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
 * Acts as click listener for the title buttons and the send button, and as scroll listener for the
 * reply list; onIcCreate wires these up.
 */
@SuppressLint("InflateParams")
public class AE0034 extends CmpBaseActivity implements AE003xConst,
		AE003xConst.IntentKey, AbsListView.OnScrollListener {

	// パラメータ
	/** 话题Id */
	private String mDiscussId;

	/** 翻页当前页数 */
	private int mCurrentPageNo = 1;
	/** 翻页总页数 */
	private int mTotalPages = 0;

	/** 列表是否需要初始化 */
	private boolean mIsListReset;
	/** listview脚是否存在 */
	private boolean mIsFooterExist;

	/** ListView 展示用的数据 */
	private List<We0030ReplyInfoDto> mFinalData = new ArrayList<We0030ReplyInfoDto>();
	// edittext 与 button
	private EditText metReply;
	/** 评论的button */
	private Button mbtnSendReply;
	/** 输入和发送评论的试图 */
	private View mReplyView;

	/** 列表底部加载更多的视图 */
	private View mFooter;
	/** 评论列表 */
	private ListView mlvDiscussReply;
	/** 评论输入弹窗 */
	private PopupWindow mpwReply;
	/** 没有意见维护的时候的标记 */
	private TextView mtvNoData;
	/** 意见维护适配器 */
	private ReplyAdapter mReplyAdapter;
	/** 标题 */
	private TextView mtvTitle;
	/** 编辑 意见 右上角图片 */
	private ImageButton mibAddOrEdit;
	/** 意见返回图片 */
	private ImageButton mibBackOrMenu;

	/**
	 * Reads the discussion id, marks the next page response as a fresh build, and requests page 1
	 * while mTotalPages is still 0.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		// 获取话题ID
		mDiscussId = getIntent().getStringExtra("discussId");
		// 初始化标记
		mIsListReset = true;
		getReplyInfo();
	}

	/**
	 * Sends the discussion id and both paging numbers as strings; the call returns at once and the
	 * page arrives later in onResultReceived under method name getReplyInfo. Callers set
	 * mCurrentPageNo first, e.g. the footer button raises it from 1 to 2 to ask for page 2.
	 */
	private void getReplyInfo() {
		JSONObject param = new JSONObject();
		super.setJSONObjectItem(param, "discussId", mDiscussId);
		super.setJSONObjectItem(param, "current_page_no",
				String.valueOf(mCurrentPageNo));
		super.setJSONObjectItem(param, "total_pages", String.valueOf(mTotalPages));
		WebServiceTool wst = new WebServiceTool(this, param, "we0030",
				"getReplyInfo");
		wst.setOnResultReceivedListener(this);
		asyncThreadPool.execute(wst);
	}

	/**
	 * Looks up the title bar and list views and builds the reply popup without showing it; it must
	 * run before initData and setOnClickListener, which use the list view, mFooter and
	 * mbtnSendReply.
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		mtvTitle = (TextView) findViewById(R.id.tvTitle);
		mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
		mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
		// 设置title左侧文字
		mtvTitle.setText(getString(R.string.title_activity_ae0034));

		// 显示图标
		mibAddOrEdit.setImageDrawable(getResources().getDrawable(
				R.drawable.common_edit));

		mlvDiscussReply = (ListView) findViewById(R.id.lvDiscussReply);
		mtvNoData = (TextView) findViewById(R.id.tvNoData);
		// The footer is inflated once here and then attached to or detached from the list as
		// paging requires.
		mFooter = View.inflate(this, R.layout.list_footer, null);
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mReplyView = inflater.inflate(R.layout.popup_common_reply, null);
		// The popup is full width, takes its height from a dimension resource, and is focusable so
		// its EditText can take input.
		mpwReply = new PopupWindow(mReplyView, ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(
						R.dimen.bottom_comment_pop_hight), true);
		mpwReply.setOutsideTouchable(true);
		// A background drawable is set together with outside touch so that tapping outside the
		// popup closes it.
		mpwReply.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mReplyView.setBackgroundColor(getResources().getColor(R.color.white));
		mpwReply.setAnimationStyle(R.style.popwindow_drop_down_style);
		mbtnSendReply = (Button) mReplyView.findViewById(R.id.btnSendReply);
		metReply = (EditText) mReplyView.findViewById(R.id.etReply);
	}

	@Override
	public void setOnClickListener() {
		mibAddOrEdit.setOnClickListener(this);
		mibBackOrMenu.setOnClickListener(this);
		mbtnSendReply.setOnClickListener(this);
		// Load-more advances the page, requests it and detaches the footer, recording that in
		// mIsFooterExist so onScroll can attach it again later.
		mFooter.findViewById(R.id.btnLoadData).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mCurrentPageNo++;
						getReplyInfo();
						mlvDiscussReply.removeFooterView(mFooter);
						mIsFooterExist = false;
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBackOrMenu:
			finish();
			break;
		case R.id.ibAddOrEdit:
			// The edit button toggles the reply popup, shown below the back button.
			if (mpwReply.isShowing()) {
				mpwReply.dismiss();
			} else {
				mpwReply.showAsDropDown(mibBackOrMenu);
			}
			break;
		case R.id.btnSendReply:
			// 发送评论
			String replyComment = metReply.getText().toString();
			// An empty reply is flagged on the input field and nothing is sent.
			if (StringUtil.isEmpty(replyComment)) {
				metReply.setError(getMessage("_0001", getString(R.string.v10121)));
				break;
			}
			// The reply carries the text, the discussion id and the signed-in user's employee and
			// company names; its result arrives under method name reply.
			JSONObject param = new JSONObject();
			setJSONObjectItem(param, "replyComment", replyComment);
			setJSONObjectItem(param, "replyType", "2");
			setJSONObjectItem(param, "discussId", mDiscussId);
			setJSONObjectItem(param, "name", getCmpUserDto().empNm);
			setJSONObjectItem(param, "cmpNm", getCmpUserDto().companyNm);
			WebServiceTool wst = new WebServiceTool(this, param, "we0030",
					"reply");
			wst.setOnResultReceivedListener(this);
			asyncThreadPool.execute(wst);
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters: the views exist before initData starts the first request, and listeners are
	 * attached only after initView has created the footer and the popup's send button.
	 */
	@Override
	public void onIcCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ae0034);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setOnClickListener();
		mlvDiscussReply.setOnScrollListener(this);
	}

	/**
	 * Dispatches web service answers by method name; result is the raw response text, which
	 * WSHelper.getResData parses into the paging DTO.
	 */
	@Override
	public void onResultReceived(String result, String method) {
		// A system error response leaves the screen as it was. A later page that failed to load
		// keeps its number, so the footer asks for it again.
		if (StringUtil.isEquals("SYSTEM_ERR", result)) {
			if (StringUtil.isEquals("getReplyInfo", method) && !mIsListReset) {
				mCurrentPageNo--;
			}
			return;
		}
		switch (method) {
		case "getReplyInfo":
			We0030ReplyPagingDto replyInfo4Page = WSHelper.getResData(result,
					We0030ReplyPagingDto.class);
			// mTotalPages is refreshed from every page response, so later comparisons use the
			// latest count from the server.
			mTotalPages = replyInfo4Page.totalPageNo;
			if (mlvDiscussReply.getFooterViewsCount() == 0) {
				// The footer is added unless this page is the last or the list is empty (page 1 of
				// 0). Example: page 1 of 3 adds it; page 3 of 3 does not.
				if (!(mCurrentPageNo == mTotalPages || (mCurrentPageNo == 1 && mTotalPages == 0))) {
					mlvDiscussReply.addFooterView(mFooter);
					mIsFooterExist = true;
				}
			} else {
				// With the footer already attached, it is removed once the last page has arrived.
				if (mCurrentPageNo == mTotalPages) {
					mlvDiscussReply.removeFooterView(mFooter);
				}
			}
			// Only the first response after a reset builds the adapter over mFinalData. Later
			// responses add their rows, drop the footer and refresh the adapter.
			if (mIsListReset) {
				// 判断是否返回无数据
				if (!StringUtil.isEmpty(replyInfo4Page.noData)) {
					mtvNoData.setText(replyInfo4Page.noData);
					mtvNoData.setVisibility(View.VISIBLE);
					mlvDiscussReply.setVisibility(View.GONE);
				} else {
					mtvNoData.setVisibility(View.GONE);
					mlvDiscussReply.setVisibility(View.VISIBLE);
				}
				mIsListReset = false;
				for (We0030ReplyInfoDto dto : replyInfo4Page.detailDtoList) {
					mFinalData.add(dto);
					// 预加载图片
					String thumbUrl = null;
					// Preloading prefers the school photo path over the company one; the cached
					// file is named by the text after the last slash, e.g. "a/b/c.png" gives
					// "c.png", and a path with no slash is used whole.
					if (!StringUtil.isBlank(dto.schPhotoPath)) {
						thumbUrl = dto.schPhotoPath;
					} else if (!StringUtil.isBlank(dto.cmpPhotoPath)) {
						thumbUrl = dto.cmpPhotoPath;
					}
					if (!StringUtil.isBlank(thumbUrl)) {
						ImageUtil.preLoadImg(getActivity(), thumbUrl,
								FileUtil.getTempImagePath("we0030"),
								thumbUrl.substring(thumbUrl.lastIndexOf("/")+1));
					}
				}
				// The adapter is given mFinalData itself, so later additions and the clear after a
				// reply show up on notifyDataSetChanged.
				mReplyAdapter = new ReplyAdapter(this, mFinalData);
				mlvDiscussReply.setAdapter(mReplyAdapter);
			} else {
				// Appended pages skip the image preload. The footer is detached here even if the
				// block above attached it; onScroll attaches it again when the last row comes into
				// view and pages remain.
				mFinalData.addAll(replyInfo4Page.detailDtoList);
				mlvDiscussReply.removeFooterView(mFooter);
				mIsFooterExist = false;
				mReplyAdapter.notifyDataSetChanged();
			}
			break;
		// After a reply is posted, paging is reset and page 1 is fetched again so the new reply
		// shows. mIsListReset makes the adapter rebuild.
		case "reply":
			mpwReply.dismiss();
			// 重置列表与翻页标记
			mIsListReset = true;
			mTotalPages = 0;
			mCurrentPageNo = 1;
			// The list is emptied before the refetch so the first page is not appended twice, and
			// the list view is told at once.
			mFinalData.clear();
			if (mReplyAdapter != null) {
				mReplyAdapter.notifyDataSetChanged();
			}
			getReplyInfo();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The end is reached when the last visible position is the final one of totalItemCount,
		// which counts the footer too; e.g. with 10 items, position 9 must be visible.
		int lastVisiblePosition = view.getLastVisiblePosition();
		// 滚动到列表最后一项时，按页数决定是否显示加载更多
		if (lastVisiblePosition + 1 == totalItemCount) {
			// With no further pages, the footer is dropped. Otherwise the
			// footer is re-added once and its button loads the next page.
			if (mCurrentPageNo >= mTotalPages) {
				if (mIsFooterExist) {
					mlvDiscussReply.removeFooterView(mFooter);
					mIsFooterExist = false;
				}
			} else {
				if (!mIsFooterExist) {
					mlvDiscussReply.addFooterView(mFooter);
					mIsFooterExist = true;
					// Attaching the footer again also installs a fresh listener on its button,
					// behaving like the one set in setOnClickListener.
					mFooter.findViewById(R.id.btnLoadData).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									mCurrentPageNo++;
									getReplyInfo();
									mlvDiscussReply.removeFooterView(mFooter);
									mIsFooterExist = false;
								}
							});
				}
			}
		}

	}

	/**
	 * Binds each reply row from the shared list, keeping a ViewHolder in each row's tag.
	 */
	private class ReplyAdapter extends BaseAdapter {

		// item 数据
		private List<We0030ReplyInfoDto> replyInfoList;
		private LayoutInflater inflater;

		private ReplyAdapter(final BaseActivity activity,
				List<We0030ReplyInfoDto> replyInfoList) {
			// 得到一个LayoutInflater对象用来导入布局
			inflater = activity.getLayoutInflater();
			this.replyInfoList = replyInfoList;
		}

		@Override
		public int getCount() {
			// The count follows mFinalData directly, so it drops to 0 as soon as a posted reply
			// clears the list.
			return replyInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return replyInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are simply row positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if (convertView == null) {
				// 缓存item中的控件，复用convertView时直接取出
				convertView = inflater
						.inflate(R.layout.item_ae003x_comment, null);
				vh = new ViewHolder();
				vh.llCount = (LinearLayout) convertView
						.findViewById(R.id.llCount);
				vh.ivMore = (ImageView) convertView.findViewById(R.id.ivMore);
				vh.ivUserThumbnail = (ImageView) convertView
						.findViewById(R.id.ivUserThumbnail);
				vh.tvCommentContents = (TextView) convertView
						.findViewById(R.id.tvCommentContents);
				vh.tvPraise = (TextView) convertView.findViewById(R.id.tvPraise);
				// Praise and reply labels are hidden once when the row is inflated; recycled rows
				// keep that state because nothing here shows them again.
				vh.tvPraise.setVisibility(View.GONE);
				vh.tvReleaseTime = (TextView) convertView
						.findViewById(R.id.tvReleaseTime);
				vh.tvReply = (TextView) convertView.findViewById(R.id.tvReply);
				vh.tvReply.setVisibility(View.GONE);
				vh.tvUserNm = (TextView) convertView.findViewById(R.id.tvUserNm);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// These are reset on every bind, since a recycled row may come from any position.
			vh.ivMore.setVisibility(View.INVISIBLE);
			vh.llCount.setVisibility(View.GONE);

			// item 的数据
			We0030ReplyInfoDto discussReplyDto = (We0030ReplyInfoDto) getItem(position);

			// 显示图片
			String thumbUrl = null;
			// The row picture prefers the company photo path over the school one, reading
			// mFinalData, the same list as replyInfoList; with neither set, the default head
			// picture is shown so a recycled row does not keep another user's picture.
			if (!StringUtil.isBlank(mFinalData.get(position).cmpPhotoPath)) {
				thumbUrl = mFinalData.get(position).cmpPhotoPath;
			} else if (!StringUtil.isBlank(mFinalData.get(position).schPhotoPath)) {
				thumbUrl = mFinalData.get(position).schPhotoPath;
			}
			if (!StringUtil.isBlank(thumbUrl)) {
				ImageUtil.setImgFromDbPath(getActivity(), thumbUrl,
						FileUtil.getTempImagePath("we0030"), thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1),
						vh.ivUserThumbnail, R.drawable.common_default_head_pic);
			} else {
				vh.ivUserThumbnail
						.setImageResource(R.drawable.common_default_head_pic);
			}
			vh.tvCommentContents.setText(discussReplyDto.replyComment);
			vh.tvReleaseTime.setText(discussReplyDto.createDt);
			vh.tvUserNm.setText(discussReplyDto.name);
			return convertView;

		}

		/**
		 * Holds one row's child views so a recycled row skips findViewById.
		 */
		private class ViewHolder {
			private TextView tvReply;
			private ImageView ivUserThumbnail;
			private TextView tvUserNm;
			private TextView tvPraise;
			private TextView tvReleaseTime;
			private TextView tvCommentContents; // 评论内容
			private LinearLayout llCount;
			private ImageView ivMore;
		}

	}

}
