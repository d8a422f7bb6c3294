/*
 * Constants for uploading and listing resources. They hold the program ID, Intent and adapter
 * keys, request codes, discussion and download flag values, media and resource type codes, URI
 * schemes and Chinese prompt texts.
 */
package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * @描述：资源相关CONST we0030
 */

public interface AE003xConst {

    String PRG_ID = "we0030";

    String SAVED_INSTANCE_STATE = "savedInstanceState";

    // 上传资源时选中的ITEM NM
    String INTENT_KEY_LAST_SELECTED = "lastSelected";

    String SCH_NM = "schNm";
    String SCH_ID = "schId";

    String MAJOR_ID  = "majorId";

    String MAJOR_NM = "majorNm";

    String RES_TYPE_ID = "resTypeId";

    // 代码表0077的值
    String M_CODE_0077_01 = "01";
    String M_CODE_0077_02 = "02";

    // 是否讨论、下载标志 是：1 否：0
    String DISCUSS_NO = "0";
    String DISCUSS_YES = "1";
    String DOWNLOAD_NO = "0";
    String DOWNLOAD_YES = "1";

    // requestCode 101：请求SCHOOLLIST 201:请求MAJORLIST
    int REQUEST_SCH_LIST = 101;
    int REQUEST_MAJOR_LIST = 201;
    // 请求资源来源
    int REQUEST_RES_FROM = 401;
    // 请求是否讨论
    int REUQUEST_DISCUSS = 301;
    // 调用手机图片，视频，mediatype标记位 1：视频 2：图片
    int MEDIA_TYPE_VIDEO = 1;
    int MEDIA_TYPE_PIC = 2;

    String INTENT_KEY_MEDIA_TYPE = "mediaType";

    String INTENT_KEY_PICTURE_PATH = "picPath";

    String INTENT_KEY_VIDEO_PATH = "videoPath";

    interface IntentKey {
        // 资源视频上传视频或圖片
        String INTENT_KEY_RES_PATH = "resPath";
        // 资源类型
        String INTENT_KEY_RES_TYPE = "resType";
        // 上传至学校ID
        String INTENT_KEY_SCH_ID = "schId";
        // Intent传递SCHOOOLLIST
        String INTENT_KEY_SCH_LIST = "schList";
    }

    String INTENT_KEY_DISCUSS_FLG = "discussFlg";
    String INTENT_KEY_RES_FROM = "resFrom";
    String INTENT_KEY_RES_ID = "resId";
    String INTENT_KEY_SCH = "sch";
    String INTENT_KEY_MAJOR = "major";
    /**
     * Resource type codes for pictures (203) and videos (204), separate from the media type flags
     * 1 and 2.
     */
    String RES_TYPE_PIC = "203";
    String RES_TYPE_VIDEO = "204";

    /**
     * Compared against a Uri scheme. A file URI carries a path directly, while a content URI has
     * to be resolved through a ContentResolver.
     */
    String URI_TYPE_FILE = "file";
    String URI_TYPE_CONTENT = "content";

    String RES_TYPE_NM = "resTypeNm";

    String ADAPTER_KEY_RES_ID = "resId";

    /**
     * The value ResTitle is capitalized, unlike the other adapter keys.
     */
    String ADAPTER_KEY_RES_TITLE = "ResTitle";

    String ADAPTER_KEY_RES_SIZE = "resSize";

    String ADAPTER = "adapter";

    // requestCode
    int REQUEST_FROM_VIDEO = 1;
    /**
     * These use the same 1 and 2 as MEDIA_TYPE_VIDEO and MEDIA_TYPE_PIC, for video and picture
     * respectively.
     */
    int REQUEST_FROM_PIC = 2;

    // 选择上传方式的文字
    String FROM_PIC = "选择图片上传";
    String FROM_VIDEO = "选择视频上传";
    String HINT_RES_ADDR = "请输入资源的URL地址";

    interface StartActivityForResult {

        /**
         * Request code 10301 is far above the other request codes in this interface, which range
         * from 1 to 401.
         */
        int UPLOAD_RES = 10301;

    }

}
