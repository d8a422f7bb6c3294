/*
 * Shows one resource, fetched by its id, with a list of schools and their comment counts under it;
 * tapping a school opens AE0033 for that school and resource. initData sends a "getRes" request to
 * the "we0030" service on the thread pool, and onResultReceived builds the screen from the reply.
 * A video resource gets a thumbnail and a player obtained by binding the PlayUtil service; any
 * other type shows a picture that opens full size in ShowBigPicDL. onPause, onStop and onDestroy
 * pause or end playback and unbind the service, each first checking that the player or connection
 * exists.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;
import cn.com.fenlatro.xiaoqi.constants.modules.AE003xConst;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030ResInfoDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030SchDiscussCount;
import cn.com.fenlatro.xiaoqi.photoaibum.ShowBigPicDL;
import cn.com.fenlatro.xiaoqi.util.FileUtil;
import cn.com.fenlatro.xiaoqi.util.ImageUtil;
import cn.com.fenlatro.xiaoqi.util.StringUtil;
import cn.com.fenlatro.xiaoqi.util.VideoParams;
import cn.com.fenlatro.xiaoqi.util.WebServiceTool;
import cn.com.fenlatro.xiaoqi.util.videoutil.PlayUtil;
import cn.com.fenlatro.xiaoqi.ws.WSHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zhijiaoyun.ent.a.R;

/**
 * 各个学校观点数量列表画面。
 */
@SuppressLint("InflateParams")
public class AE0032 extends CmpBaseActivity implements AE003xConst, AE003xConst.IntentKey, AdapterView.OnItemClickListener {

    private ImageButton mibBackOrMenu;
    private TextView mtvTitle;
    private ImageButton mibAddOrEdit;
    private View mHide1;
    private TextView mHide2;
    private ListView mlvSchList;
    private SurfaceView msvVideo;
    private RelativeLayout mrlVideo;
    private RelativeLayout mrlVideoTitle;
    private ImageView mivVideoThumb;
    private View mMediaController;

    private ImageView mivPic;
    private LinearLayout mllPic;
    /**
     * Full-size picture URL, set only for picture resources; the ivPic tap passes it to
     * ShowBigPicDL.
     */
    private String mPicWebSavePath;

    // 视频播放服务相关
    private ServiceConnection mSc;
    /**
     * Null until onServiceConnected assigns it, which happens after bindService returns and only
     * for video resources.
     */
    private PlayUtil mVideoPlayer;

    /**
     * Resource id from the intent; sent in the request and passed on to AE0033 together with the
     * chosen school.
     */
    private String mResId;

    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ae0032);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setOnClickListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mtvTitle = (TextView) findViewById(R.id.tvTitle);
        mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
        mibAddOrEdit.setVisibility(View.INVISIBLE);
        mHide1 = findViewById(R.id.hide1);
        mHide2 = (TextView) findViewById(R.id.hide2);
        msvVideo = (SurfaceView) findViewById(R.id.svVideo);
        mrlVideo = (RelativeLayout) findViewById(R.id.rlVideo);
        mMediaController = findViewById(R.id.mediaController);
        mrlVideoTitle = (RelativeLayout) findViewById(R.id.rlVideoTitle);
        mivVideoThumb = (ImageView) findViewById(R.id.ivVideoThumb);
        mllPic = (LinearLayout) findViewById(R.id.llPic);
        mivPic = (ImageView) findViewById(R.id.ivPic);
        mlvSchList = (ListView) findViewById(R.id.lvSchList);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 取得画面传值
        mResId = getIntent().getStringExtra("resId");

        // 组织请求参数
        JSONObject param = new JSONObject();
        super.setJSONObjectItem(param, "resId", mResId);

        // 通讯开始
        WebServiceTool wst = new WebServiceTool(this, param, "we0030", "getRes");
        wst.setOnResultReceivedListener(this);
        // The request runs on asyncThreadPool; the reply comes back to this activity through
        // onResultReceived.
        asyncThreadPool.execute(wst);
    }

    @Override
    public void setOnClickListener() {
        mibBackOrMenu.setOnClickListener(this);
        mivPic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibBackOrMenu:
                // Routed through onBackPressed so the title-bar back button follows the same
                // landscape handling as the system back key.
                onBackPressed();
                break;

            case R.id.ivPic:
                Intent i = new Intent(AE0032.this, ShowBigPicDL.class);
                i.putExtra("path", mPicWebSavePath);
                startActivity(i);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // In landscape, back switches to portrait and calls backToNormalSize on the player instead
        // of closing; the activity closes only in other orientations.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

            if (mVideoPlayer != null && mVideoPlayer.isDialogShowing()) {
                mVideoPlayer.dismissProgressDialog();
            }
            super.onBackPressed();

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mVideoPlayer.backToNormalSize();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is ended before the binding is released.
        if (mVideoPlayer != null) {
            mVideoPlayer.endPlay();
        }
        // The player service is bound only for a video resource.
        if (mSc != null) {
            unbindService(mSc);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground; the null check covers non-video
        // resources and a service that has not connected yet.
        if (mVideoPlayer != null) {
            mVideoPlayer.pausePlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoPlayer != null) {
            mVideoPlayer.pausePlay();
        }
    }

    @Override
    public void onResultReceived(String retJson, String wsMethod) {

        // A reply of "SYSTEM_ERR" marks a failed call; then nothing is filled in and the screen
        // keeps its initial views, with no title or list.
        if (!StringUtil.isEquals(retJson, "SYSTEM_ERR")) {

            final We0030ResInfoDto resInfo = WSHelper.getResData(retJson, We0030ResInfoDto.class);
            mtvTitle.setText(resInfo.resTitle);
            mlvSchList.setOnItemClickListener(this);

            // Each row shows a school and its count; the school id is stored on the row's tag for
            // onItemClick.
            SchDiscussNumAdapter adapter = new SchDiscussNumAdapter(getActivity(), resInfo.schDiscussCountList);
            mlvSchList.setAdapter(adapter);

            String resType = getIntent().getStringExtra("resType");
            // resType comes from the starting intent, not from the reply; any value other than
            // RES_TYPE_VIDEO, including a missing one, takes the picture branch.
            boolean isVideo = StringUtil.isEquals(resType, RES_TYPE_VIDEO);

            if (isVideo) {
                // Views handed to the player in VideoParams along with the video area; final
                // because the service callback captures them.
                final List<View> hiddenList = new ArrayList<View>();
                hiddenList.add(mHide1);
                hiddenList.add(mHide2);
                hiddenList.add(mlvSchList);

                // 缩略图
                if (!StringUtil.isBlank(resInfo.thumbPath)) {
                    // The cached file name is the part of the path after the last slash, e.g.
                    // "a/b/t.jpg" gives "t.jpg"; a path without a slash gives lastIndexOf -1, so
                    // the whole path is used.
                    ImageUtil.setImgFromDbPath(getActivity(), resInfo.thumbPath, FileUtil.getTempImageThumb("we0030"),
                            resInfo.thumbPath.substring(resInfo.thumbPath.lastIndexOf("/") + 1), mivVideoThumb,
                            R.drawable.common_no_pic_2);
                } else {
                    mivVideoThumb.setImageResource(R.drawable.common_no_pic_2);
                }

                // 视频
                final String videoUrl = serverUrl + "/" + resInfo.mobileSavePath;
                Intent intent = new Intent(this, PlayUtil.class);

                // The player exists only after the service connects, so initVideo is called from
                // onServiceConnected; the connection is kept in mSc so onDestroy can unbind it.
                mSc = new ServiceConnection() {

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        mVideoPlayer = ((PlayUtil.VideoBinder) service).getPlayUtil();

                        mVideoPlayer.initVideo(new VideoParams(getActivity(), mrlVideo, mrlVideoTitle, msvVideo, mMediaController, videoUrl, resInfo.resTitle, hiddenList, mivVideoThumb));
                    }
                };

                // BIND_AUTO_CREATE creates the service if it is not running; the binding lasts
                // until onDestroy unbinds it.
                bindService(intent, mSc, BIND_AUTO_CREATE);
            }
            // 是否是图片资源
            else {
                mrlVideo.setVisibility(View.GONE);
                mllPic.setVisibility(View.VISIBLE);

                if (!StringUtil.isBlank(resInfo.mobileSavePath)) {

                    ImageUtil.setImgFromDbPath(getActivity(), resInfo.mobileSavePath, FileUtil.getTempImageThumb("we0030"),
                            resInfo.mobileSavePath.substring(resInfo.mobileSavePath.lastIndexOf("/") + 1), mivPic, R.drawable.common_no_pic_2);

                } else {
                    mivPic.setImageResource(R.drawable.common_no_pic_2);
                }

                // The full-size viewer gets savePath, a different field from the mobileSavePath
                // used for the picture shown on screen.
                mPicWebSavePath = serverUrl + "/" + resInfo.savePath;

            }

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The school id is read back from the tvSch tag set by the adapter's getView rather than
        // looked up by position.
        TextView tvSch = (TextView) view.findViewById(R.id.tvSch);
        String schId = (String) tvSch.getTag();

        Intent intent = new Intent(this, AE0033.class);
        intent.putExtra("schId", schId);
        intent.putExtra("resId", mResId);

        startActivity(intent);

    }

    /**
     * Adapter over the per-school counts from the reply, recycling rows through a ViewHolder
     * stored as each row's tag.
     */
    private class SchDiscussNumAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<We0030SchDiscussCount> schDiscussCountList;

        private SchDiscussNumAdapter(BaseActivity activity, List<We0030SchDiscussCount> schDiscussCountList) {
            inflater = activity.getLayoutInflater();
            this.schDiscussCountList = schDiscussCountList;
        }

        @Override
        public int getCount() {
            return schDiscussCountList.size();
        }

        @Override
        public Object getItem(int position) {
            return schDiscussCountList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder vh;
            if (convertView == null) {
                // Inflated with no parent, which the class-level InflateParams suppression covers;
                // the row root's layout params are then not resolved against a parent here.
                convertView = inflater.inflate(R.layout.item_ae0032, null);
                vh = new ViewHolder();

                vh.tvSch = (TextView) convertView.findViewById(R.id.tvSch);
                vh.tvDiscussNum = (TextView) convertView.findViewById(R.id.tvDiscussNum);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            We0030SchDiscussCount schDiscussCountDto = (We0030SchDiscussCount) getItem(position);
            vh.tvSch.setText(schDiscussCountDto.schNm);
            vh.tvSch.setTag(schDiscussCountDto.schId);
            // The count is wrapped in full-width parentheses, e.g. 5 shows as "（5）".
            vh.tvDiscussNum.setText(new StringBuilder("（").append(schDiscussCountDto.discussCount).append("）"));

            return convertView;
        }

        private class ViewHolder {
            TextView tvSch;
            TextView tvDiscussNum;
        }

    }

}
