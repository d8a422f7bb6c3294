/*
 * Constants for editing personal info: program ID, Intent keys, request codes, admin label and URI
 * schemes.
 */
package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * @描述：修改个人信息CONST we0100
 */

public interface AE010xConst {
    String PRG_ID = "we0100";
    interface IntentKey {
        String INTENT_KEY_TO_AE0101 = "empInfo";
    }

    interface StartActivityForResult {

    }
    int MODIFY_PASS_REQ_CODE = 1;
    String REQ_CODE = "reqCode";
    String ADMIN = "管理员";

    String START_ACTIVITY_FOR_RESULT_BACK = "backToUserInfo";

    /**
     * MODIFY_PASS_REQ_CODE, REQUEST_MODIFY_INFO and REQUEST_LOAD_IMAGE all have the value 1.
     */
    int REQUEST_MODIFY_INFO  = 1;

    int REQUEST_LOAD_IMAGE = 1;

    String URI_TYPE_FILE ="file";
    String URI_TYPE_CONTENT ="content";
}
