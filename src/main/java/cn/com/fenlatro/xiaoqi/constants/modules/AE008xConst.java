/*
 * Constants for login. They hold the device type value, Intent keys for passing the chosen company
 * and school, request codes for the school and company lists, keys for school list entries and
 * Chinese labels.
 */
package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * @描述：  登录CONST we0080
 */

public interface AE008xConst {

    String PRG_ID = "we0080";

    // 使用设备类型 02:安卓
    String LOGIN_DEVICE_TYPE_VALUE = "02";

    interface IntentKey {
        // intent传递选中企业名
        String INTENT_KEY_CMP_NM = "cmpNm";
        // intent传递选中企业ID
        String INTENT_KEY_CMP_ID = "cmpId";
        // intent传递企业Id LIST
        String INTENT_KEY_CMP_LIST = "0001";
        /**
         * ABOUT_FLG and SER_CON_FLG repeat the values of the same-named constants in AE007xConst.
         */
        String ABOUT_FLG = "AboutFlg";

        String SER_CON_FLG = "2";
        // intent传递学校ID
        String INTENT_KEY_SCH_ID = "schId";
        // intent传递选中学校名
        String INTENT_KEY_SCH_NM = "schNm";
        // intent传递选中学校url
        String INTENT_KEY_SCH_URL = "schUrl";
        // intent传递SCHOOOLLIST
        String INTENT_KEY_SCH_LIST = "schList";
        // intent传递自动登录标记
        String INTENT_KEY_AUTO_LOGIN = "3";
        // intent传递来自登录的标记
        String INTENT_KEY_FROM_LOGIN = "4";

    }

    /**
     * REQUEST_SCH is 800 and REQUEST_CMP is 10.
     */
    interface StartActivityForResult {

        // 跳转请求学校列表
        int REQUEST_SCH = 800;
        // 跳转请求企业列表
        int REQUEST_CMP = 10;

    }

    // 传递学校列表Values
    String SCH_ID = "schId";
    String SCH_NM = "schNm";
    String SCH_URL = "schUrl";
    // 密码
    String PWD = "pwd";
    String EMP = "员工";
    String CMP = "企业";

    /**
     * Chinese text meaning "seconds until it can be fetched again", read after a number of
     * seconds.
     */
    String SECURITY_CODE_HINT = "秒后重新获取";
    // 请求码
    String REQ_CODE = "reqCode";

}
