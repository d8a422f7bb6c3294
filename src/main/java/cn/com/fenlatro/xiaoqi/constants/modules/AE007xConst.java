/*
 * Constants for the about and service agreement screens: one request code, a flag key and Chinese
 * titles.
 */
package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * @描述：关于我们CONST we0070
 */

public interface AE007xConst {

    String PRG_ID = "we0070";

    interface IntentKey {

    }

    interface StartActivityForResult {

        int USER_INFO = 1;

    }

    // 协议标记位
    String SER_CON_FLG = "2";

    String ABOUT_FLG = "AboutFlg";

    String ADMIN = "管理员";

    String ABOUT_US_TITLE = "关于我们";

    String SERVICE_CONTENT_TITLE = "服务协议";


}
