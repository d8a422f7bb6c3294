/*
 * JSON keys for editing the employee profile: password change, photo upload, post name and contact
 * IDs.
 */
package cn.com.fenlatro.xiaoqi.constants.json_key;

public interface WE0100JsonKey {
     String OLD_PWD = "oldPwd";
     String NEW_PWD = "newPwd";
     String TEMP_FILE_PATH = "tempFilePath";

    String PHOTO_NM = "photoNm";


    String PIC_FILE_TYPE = "picFileType";
    String POST_NM = "postNm";


	String QQ_ID = "qqId";
	String WE_CHAT_ID = "weChatId";
	String MOBILE_NO = "mobileNo";

}
