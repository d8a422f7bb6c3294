/*
 * JSON key names for resources: titles, types, sizes, source, upload position, public area,
 * discussion and download flags, and replies to discussions.
 */
package cn.com.fenlatro.xiaoqi.constants.json_key;

public interface WE0030JsonKey {

	String DISCUSS_FLG = "discussFlg";

	String RES_TYPE_NM = "resTypeNm";

	String SCH_ID = "schId";

	String RES_SIZE = "resSize";

	String RES_ID = "resId";

	String RES_TYPE_ID = "resTypeId";

	/**
	 * The constant is spelled RES_FIEL_TYPE, but its key is resFileType.
	 */
	String RES_FIEL_TYPE = "resFileType";

	String UPLOAD_USER_NM = "uploadUserNm";

	String RES_EXPLAIN = "resExplain";

	String PUBLIC_AREA = "publicArea";

	String MAJOR_NM = "majorNm";

	String REPLY_TYPE = "replyType";

	/**
	 * These two are values, not keys, for the replyType field: 1 marks a discussion and 2 a reply
	 * to one.
	 */
	String VALUE_REPLY_TYPE_DISCUSS = "1";

	String VALUE_REPLY_TYPE_REPLY = "2";

	String CMP_NM = "cmpNm";

	String NAME = "name";

	String RES_TITLE = "resTitle";

	String DOWNLOAD_FLG = "downloadFlg";

	String FILE_NAME = "fileName";

	String RES_FROM = "resFrom";

	String RES_FROM_EXPLAIN = "resFromExplain";

	String SCH_MAJOR = "schMajor";

	String UPL_POSITION = "uplPosition";

	String TEMP_FILE_PATH ="tempFilePath";

	String PUBLIC_AREA_PLATFORM = "publicAreaPlatform";

	String MAJOR_ID = "majorId";

	String REPLY_COMMENT = "replyComment";

	String PHOTO_BYTE_STRING ="photoByteString";
	String DISCUSS_ID = "discussId";
}
