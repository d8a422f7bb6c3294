/*
 * Lets the user upload one picture or video as a resource. On creation it asks the we0030 service
 * for getPublicInfo. The reply fills the size limits, the school/major list and the source list,
 * and until the limits arrive, tapping the preview opens no picker. The gallery picker, the school
 * and source choosers and the comment-setting screen all report back through onActivityResult,
 * which updates the fields that setJsonParam later reads. Upload first checks the form, then sends
 * the file with UploadUtil on the thread pool and waits for its HTTP code. On 200 it calls
 * uploadRes with the form and the temp path the upload returned, and a reply of "1" closes the
 * screen with RESULT_OK.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;
import cn.com.fenlatro.xiaoqi.constants.modules.AE003xConst;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030InitDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030MajorDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030SchDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030SimpleMCodeDto;
import cn.com.fenlatro.xiaoqi.util.AsyncToast;
import cn.com.fenlatro.xiaoqi.util.ImageUtil;
import cn.com.fenlatro.xiaoqi.util.StringUtil;
import cn.com.fenlatro.xiaoqi.util.UploadUtil;
import cn.com.fenlatro.xiaoqi.util.WebServiceTool;
import cn.com.fenlatro.xiaoqi.ws.WSHelper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

import zhijiaoyun.ent.a.R;

/**
 * AE0031:图片视频上传画面
 * 
 */
public class AE0031 extends CmpBaseActivity implements AE003xConst, AE003xConst.IntentKey{

    private ImageButton mibBackOrMenu, mibAddOrEdit;
    private TextView mtvTitle, mtvSch, mtvDiscussAvailable;
    // 资料来源
    private TextView mtvResFrom;
    private Button mbtnUpload;
    private EditText metContents, metResFromExplain, metResTitle;
    private ImageView mivImg;

    // 请求码
    private static final int UPLOAD_CHOOSE_SCH = 101;
    /**
     * Request code for the comment-setting screen, matched in onActivityResult alongside
     * UPLOAD_CHOOSE_SCH for the school chooser.
     */
    private static final int PUT_IS_COMMENT_AVAILABLE = 301;

    // 专业列表
    private List<We0030SchDto> mSchList;
    // 选择的专业数量，默认为0
    private int mSelectedSchNum = 0;
    // 资料来源列表
    private List<We0030SimpleMCodeDto> mResFromList;
    /**
     * Current source: it starts as the first entry of the getPublicInfo list, is replaced by the
     * chooser result, and its subCd is sent as resFrom.
     */
    private We0030SimpleMCodeDto mSelectedResFrom;

    // 是否允许评论
    private int mDiscussFlg = 1;

    // 文件上传的最大尺寸(图片)
    private String mULMaxImgSize;
    // 文件上传的最大尺寸
    private String mULMaxFileSize;
    /**
     * Created once by showProgressDialog and reused for every later upload attempt.
     */
    private ProgressDialog mUploadDialog;
    /**
     * Upload for the current attempt, replaced on each confirmed upload. setJsonParam reads its
     * temp file path, and the cancel confirmation calls its disConnect.
     */
    private UploadUtil upload;
    // 文件路径
    private String mFileName;
    // 资料文件类型
    private String mResTypeId;
    // 资料文件大小
    private String mResSize;
    // 有没有正在上传
    private boolean mIsUploading;

    /**
     * Only starts the request. Its reply arrives in onResultReceived, so the limits and both lists
     * stay null until then.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // 获取上传用的公共信息
        JSONObject param = new JSONObject();
        // The empty param means getPublicInfo is sent with no arguments, and this activity
        // receives the result.
        WebServiceTool wst = new WebServiceTool(this, param, "we0030", "getPublicInfo");
        wst.setOnResultReceivedListener(this);
        asyncThreadPool.execute(wst);
    }

    /**
     * Looks up every view that the other methods use. onIcCreate runs it before the request starts
     * and before listeners are attached. The add/edit button is hidden but keeps its space.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
        mtvTitle = (TextView) findViewById(R.id.tvTitle);
        mibAddOrEdit.setVisibility(View.INVISIBLE);
        mtvTitle.setText(getResources().getString(R.string.title_activity_ae0031));

        mtvSch = (TextView) findViewById(R.id.tvSch);
        mtvDiscussAvailable = (TextView) findViewById(R.id.tvDiscussAvailable);
        mtvResFrom = (TextView) findViewById(R.id.tvResFrom);
        metResFromExplain = (EditText) findViewById(R.id.etResFromExplain);
        mbtnUpload = (Button) findViewById(R.id.btnUpload);
        metContents = (EditText) findViewById(R.id.etContents);
        mivImg = (ImageView) findViewById(R.id.ivImg);
        metResTitle = (EditText) findViewById(R.id.etResTitle);
    }

    /**
     * Applies the result of each child screen started from onClick, chosen by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, leaves the current selection untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_FROM_VIDEO:
                    if (resultCode == Activity.RESULT_OK && null != data) {
                        Uri selectedVideo = data.getData();

                        // Turns the picked Uri into a file path. A file Uri gives its path
                        // directly, and a content Uri is queried for the DATA column. Any other
                        // scheme leaves mFileName as it was.
                        switch (selectedVideo.getScheme()) {
                            case "file":
                                mFileName = selectedVideo.getPath(); // 到/storage这里
                                break;

                            case "content":
                                // Images.Media.DATA and Video.Media.DATA name the same file-path
                                // column, so this query also works for video rows.
                                String[] filePathColumn = {MediaStore.Images.Media.DATA };
                                Cursor cursor = getContentResolver().query(selectedVideo, filePathColumn, null,
                                        null, null);
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                mFileName = cursor.getString(columnIndex);
                                cursor.close();
                                break;
                        }

                        // An empty path means nothing usable was picked, so no size check or
                        // preview happens.
                        if (!StringUtil.isEmpty(mFileName)) {
                            File file = new File(mFileName);
                            // The limit is compared in bytes and shown in units of 1,000,000, so a
                            // limit of "50000000" is reported as 50 followed by the v10115 text.
                            // An oversized file clears mFileName, and the break leaves the
                            // request-code switch, so no size, type or preview is set.
                            if (file.length() >= Long.valueOf(mULMaxFileSize)) {
                                showErrorMsg(getMessage("_0022", Integer.parseInt(mULMaxFileSize) / 1000000
                                        + getResources().getString(R.string.v10115)));
                                mFileName = null;
                                break;
                            }
                            // Size is sent in thousands of bytes, truncated: 2,500,999 bytes
                            // becomes "2500".
                            mResSize = String.valueOf(file.length() / 1000);
                            mResTypeId = RES_TYPE_VIDEO;

                            // 获取视频的缩略图
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(mFileName);
                            // The preview is the frame near 1000 microseconds, the first
                            // millisecond of the video.
                            Bitmap bitStream = media.getFrameAtTime(1000);
                            // The retriever is released once the frame is in hand, and an
                            // IOException from release is ignored.
                            try {
                                media.release();
                            } catch (IOException e) {
                            }
                            ImageUtil.setScaledImg(mivImg, bitStream);
                        }
                    }
                    break;

                case REQUEST_FROM_PIC:
                    if (resultCode == Activity.RESULT_OK && null != data) {
                        Uri selectedImage = data.getData();

                        switch (selectedImage.getScheme()) {
                            case "file":
                                mFileName = selectedImage.getPath(); // 到/storage这里
                                break;

                            case "content":
                                String[] filePathColumn = {MediaStore.Images.Media.DATA };
                                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null,
                                        null);
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                mFileName = cursor.getString(columnIndex);
                                cursor.close();

                                break;
                        }

                        if (!StringUtil.isEmpty(mFileName)) {
                            File file = new File(mFileName);
                            // Same check as for video, but against the image limit and with
                            // message _0021.
                            if (file.length() >= Long.valueOf(mULMaxImgSize)) {
                                showErrorMsg(getMessage("_0021", Integer.parseInt(mULMaxImgSize) / 1000000
                                        + getResources().getString(R.string.v10115)));
                                mFileName = null;
                                break;
                            }
                            mResSize = String.valueOf(file.length() / 1000);
                            mResTypeId = RES_TYPE_PIC;
                            // The preview is scaled to the ImageView's current width and height in
                            // pixels.
                            ImageUtil.setScaledImg(getActivity(), mivImg, mFileName, mivImg.getWidth(), mivImg.getHeight());
                        }
                    }
                    break;

                case UPLOAD_CHOOSE_SCH:
                    // The chooser returns the whole school list with isSelected flags, which
                    // replaces the list held here. That same list is later sent as schMajor.
                    mSchList = (List<We0030SchDto>) data.getSerializableExtra("schList");
                    // 重新统计选择的专业个数
                    mSelectedSchNum = 0;
                    // Counts selected majors that have an ID. A selected entry without an ID shows
                    // its own name and stops the scan of that school's majors only, so later
                    // schools are still counted. Example: such an entry plus two selected majors
                    // elsewhere ends as "2个专业", because a non-zero count overwrites the name.
                    for (We0030SchDto schDto : mSchList) {
                        for (We0030MajorDto majorDto : schDto.majorList) {
                            if (majorDto.isSelected) {
                                // 没有专业ID的选项直接显示其名称
                                if (StringUtil.isBlank(majorDto.majorId)) {
                                    mtvSch.setText(majorDto.majorNm);
                                    break;
                                }
                                mSelectedSchNum++;
                            }
                        }
                    }

                    // 选择了专业时显示专业个数
                    if (mSelectedSchNum != 0) {
                        mtvSch.setText(mSelectedSchNum + "个专业");
                    }
                    // Resets the red colour that a failed upload check may have set on this label.
                    mtvSch.setTextColor(getResources().getColor(R.color.gray));
                    break;

                case REQUEST_RES_FROM:
                    // The returned entry replaces the current source. Its name is shown here and
                    // its subCd is sent later.
                    mSelectedResFrom = (We0030SimpleMCodeDto) data.getSerializableExtra(INTENT_KEY_RES_FROM);
                    mtvResFrom.setText(mSelectedResFrom.subNm);
                    break;

                case PUT_IS_COMMENT_AVAILABLE:
                    // A missing extra keeps the default of 1. The value 1 shows the "can" text and
                    // any other value the "can not" text, and the number is sent as discussFlg.
                    mDiscussFlg = data.getIntExtra("discussFlg", 1);
                    if (mDiscussFlg == 1) {
                        mtvDiscussAvailable.setText(getString(R.string.common_can));
                    } else {
                        mtvDiscussAvailable.setText(getString(R.string.common_can_not));
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        switch (id) {
            case R.id.ibBackOrMenu:
                onBackPressed();
                break;

            // 选择上传至的专业
            case R.id.tvSch:
                // The chooser opens only after getPublicInfo has supplied the list; before that
                // the tap does nothing.
                if (mSchList != null) {
                    intent = new Intent(this, AE0031ChooseSch.class);
                    intent.putExtra("schList", (Serializable) mSchList);
                    startActivityForResult(intent, UPLOAD_CHOOSE_SCH);
                }
                break;

            // 选择资料来源
            case R.id.tvResFrom:
                if (mResFromList != null) {
                    intent = new Intent(this, AE0031ChooseFrom.class);
                    intent.putExtra(INTENT_KEY_RES_FROM, (Serializable) mResFromList);
                    // The current choice is passed along so the chooser can mark it with a
                    // checkmark.
                    intent.putExtra(INTENT_KEY_LAST_SELECTED, mSelectedResFrom);
                    startActivityForResult(intent, REQUEST_RES_FROM);
                }
                break;

            case R.id.tvDiscussAvailable:
                intent = new Intent(this, AE0031CommentAvailable.class);
                intent.putExtra("lastSelected", mDiscussFlg);
                startActivityForResult(intent, PUT_IS_COMMENT_AVAILABLE);
                break;

            // 选择图片或者视频
            case R.id.ivImg:
                // A picked file is checked against the size limits, so there is nothing to pick
                // until getPublicInfo has brought them.
                if (mULMaxFileSize == null) {
                    break;
                }
                // Item 0 opens the image gallery and item 1 the video gallery, and both report
                // back to onActivityResult.
                new AlertDialog.Builder(this).setItems(new String[] {"选择图片上传", "选择视频上传" }, new DialogInterface.OnClickListener() {
                    Intent intent;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, REQUEST_FROM_PIC);
                                break;

                            case 1:
                                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, REQUEST_FROM_VIDEO);
                                break;
                        }

                    }
                }).show();
                break;

            case R.id.btnUpload:
                // Upload asks for confirmation first, and the checks run only after OK is pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getMessage("_0009",getString(R.string.v10116)));
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // 检查各种情况
                        boolean isReady =true;

                        if (StringUtil.isEmpty(mFileName)) {
                            Toast.makeText(getActivity(), getMessage("_0001",getString(R.string.v10119)),
                                    Toast.LENGTH_LONG).show();
                            isReady = false;
                        }

                        if (StringUtil.isBlank(metResTitle.getText().toString())) {
                            metResTitle.setHint(getMessage("_0001",getString(R.string.v10093)));
                            metResTitle.setHintTextColor(getResources().getColor(R.color.red));
                            isReady = false;
                        }

                        // Passes with at least one counted major, or when the label reads the
                        // "all" string, which the chooser branch can show for a selected option
                        // without a major ID. On failure the label itself becomes the red prompt
                        // until a new chooser result replaces it.
                        if (mSelectedSchNum == 0 && !StringUtil.isEquals(getString(R.string.all), mtvSch.getText().toString())) {
                            mtvSch.setTextColor(getResources().getColor(R.color.red));
                            String str = getMessage("_0001",getString(R.string.v10102));
                            mtvSch.setText(str);
                            isReady = false;
                        }

                        String resIntroduce = metContents.getText().toString();
                        if (StringUtil.isEmpty(resIntroduce)) {
                            metContents.setHint(getMessage("_0001",getString(R.string.v10118)));
                            metContents.setHintTextColor(getResources().getColor(R.color.red));
                            isReady = false;
                        }

                        if (isReady) {
                            showProgressDialog();
                            // Set before the work starts so the back key can offer cancellation at
                            // once; only the cancel confirmation clears it.
                            mIsUploading = true;
                            try {
                                // 把需要上传的文件封装成UploadUtil对象
                                upload = new UploadUtil(mFileName, BaseActivity.serverUrl + "/UploadServlet");
                                upload.setDaemon(true);

                                // 上传文件
                                asyncThreadPool.execute(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The upload runs as its own pool task while this task
                                        // waits for it. A response code of 0 means no answer yet,
                                        // so the loop spins until the code changes.
                                        asyncThreadPool.execute(upload);
                                        // 等待上传结果
                                        while (0 == upload.getResponseCode()) {
                                        }
                                        // Only HTTP 200 goes on to register the resource through
                                        // uploadRes, whose reply comes back in onResultReceived.
                                        // Any other code ends the attempt with a toast and leaves
                                        // the form as it is.
                                        if (HttpURLConnection.HTTP_OK == upload.getResponseCode()) {
                                            try {
                                                JSONObject param = setJsonParam();
                                                WebServiceTool wst = new WebServiceTool(AE0031.this, param,
                                                		"we0030", "uploadRes");
                                                wst.setOnResultReceivedListener(AE0031.this);
                                                asyncThreadPool.execute(wst);
                                            } catch (IOException e) {

                                                // 生成参数失败
                                                dismissProgressDialog();
                                                // Toasts are posted with runOnUiThread because this
                                                // block runs on a pool thread.
                                                runOnUiThread(new AsyncToast(getActivity(), "系统繁忙中，请稍候再试！"));
                                            }
                                        } else {
                                            /* 上传失败 */
                                            dismissProgressDialog();
                                            runOnUiThread(new AsyncToast(getActivity(), "上传失败，请稍后再试"));

                                        }
                                    }
                                });
                            } catch (OutOfMemoryError e) {
                                // An OutOfMemoryError while building the upload is reported as a
                                // file that is too large.
                                Toast.makeText(getActivity(), getString(R.string.common_file_too_large), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        // Order matters: views are looked up before the request starts and before listeners are
        // attached to them.
        setContentView(R.layout.activity_ae0031);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setOnClickListener();
    }

    @Override
    public void onResultReceived(String retJson, String wsMethod) {

        switch (wsMethod) {

            // 获取上传文件大小
            case "getPublicInfo":
                // A SYSTEM_ERR reply leaves the limits and lists null, which keeps the picker and
                // both choosers closed.
                if (!StringUtil.isEquals(retJson, "SYSTEM_ERR")) {
                    We0030InitDto initInfo = WSHelper.getResData(retJson, We0030InitDto.class);
                    mULMaxFileSize = initInfo.ULMaxFileSize;
                    mULMaxImgSize = initInfo.ULMaxImgSize;
                    mSchList = initInfo.schList;
                    mResFromList = initInfo.simpleMCodeList;
                    // The first source becomes the default choice, shown before the user opens the
                    // chooser.
                    mSelectedResFrom = mResFromList.get(0);
                    mtvResFrom.setText(mSelectedResFrom.subNm);
                }
                break;

            case "uploadRes":
                // Only the reply "1" counts as saved, and the caller then receives RESULT_OK with
                // an empty Intent.
                if (StringUtil.isEquals(retJson, "1")) {
                    setResult(RESULT_OK,new Intent());
                    finish();
                } else {
                    // Saving failed: the form stays, with the same message as a failed upload.
                    dismissProgressDialog();
                    showErrorMsg("上传失败，请稍后再试");
                }
                break;
        }
    }

    // 封装JSON文件
    private JSONObject setJsonParam() throws IOException {

        // Collects the form for uploadRes. It runs only after a successful upload, because it
        // reads the temp file path from upload.
        JSONObject param = new JSONObject();
        this.setJSONObjectItem(param, "resTitle", metResTitle.getText().toString());
        this.setJSONObjectItem(param, "discussFlg", String.valueOf(mDiscussFlg));
        this.setJSONObjectItem(param, "resTypeId", mResTypeId);
        // The extension is the text after the last dot: "/storage/dcim/clip.mp4" gives "mp4". With
        // no dot, lastIndexOf returns -1, +1 makes 0, and the whole path is sent.
        String resFileType = mFileName.substring(mFileName.lastIndexOf(".") + 1);
        this.setJSONObjectItem(param, "resFileType", resFileType);
        this.setJSONObjectItem(param, "resExplain", metContents.getText().toString());
        this.setJSONObjectItem(param, "resFrom", mSelectedResFrom.subCd);
        this.setJSONObjectItem(param, "resFromExplain", metResFromExplain.getText().toString());
        this.setJSONObjectItem(param, "resSize", mResSize);
        // The file name is the part after the last separator, so the same path gives "clip.mp4".
        this.setJSONObjectItem(param, "fileName",
				mFileName.substring(mFileName.lastIndexOf(File.separator) + 1));
        // The user's name and address come from the base activity.
        this.setJSONObjectItem(param, "uploadUserNm", super.getCmpUserDto().empNm);
        // The whole school list is serialized with each major's isSelected flag, not only the
        // chosen IDs.
        this.setJSONObjectItem(param, "schMajor", new Gson().toJson(mSchList));
        this.setJSONObjectItem(param, "tempFilePath", upload.getTempFilePath());
        this.setJSONObjectItem(param, "uplPosition", super.getAddress());

        return param;
    }

    /**
     * All these clicks go to this activity's onClick, which dispatches by view id.
     */
    @Override
    public void setOnClickListener() {
        // 返回
        mibBackOrMenu.setOnClickListener(this);
        mivImg.setOnClickListener(this);
        mtvSch.setOnClickListener(this);
        mtvDiscussAvailable.setOnClickListener(this);
        mtvResFrom.setOnClickListener(this);
        mbtnUpload.setOnClickListener(this);
    }


    /**
     * 弹出正在加载对话框
     */
    private void showProgressDialog() {

        // Built once and reused. Touch and cancel cannot dismiss it, so only dismissProgressDialog
        // or the cancel confirmation close it.
        if (mUploadDialog == null) {
            mUploadDialog = new ProgressDialog(this);
            mUploadDialog.setCanceledOnTouchOutside(false);
            mUploadDialog.setCancelable(false);
            mUploadDialog.setMessage(getString(R.string.common_uploading));
        }
        mUploadDialog.show();
        // The key listener is set again on every show and consumes every key, so back never closes
        // the dialog directly. While mIsUploading is set, back opens the cancel confirmation
        // instead.
        mUploadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (mIsUploading) {
                        // The confirmation is built once. Its positive button, labelled cancel,
                        // disconnects the upload, closes the progress dialog and clears
                        // mIsUploading, while "keep uploading" does nothing.
                        if (mCancelUploadDialog == null) {
                            mCancelUploadDialog = new AlertDialog.Builder(AE0031.this).setMessage(
                                    R.string.common_does_uploading_be_canceled).setPositiveButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            upload.disConnect();
                                            dismissProgressDialog();
                                            mIsUploading = false;
                                        }
                                    }).setNegativeButton(R.string.keep_uploading, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
                        }

                        // Stops repeated back presses from stacking the confirmation.
                        if (!mCancelUploadDialog.isShowing()) {
                            mCancelUploadDialog.show();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Built lazily by the progress dialog's key listener and reused after that.
     */
    private AlertDialog mCancelUploadDialog;

    /**
     * 关闭正在加载对话框
     */
    private void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }
}
