/*
 * Constants for the school screens: program ID, school keys and Chinese confirm and cancel labels.
 */
package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * @描述：学校相关CONST we0060
 */

public interface AE006xConst {

    String PRG_ID = "we0060";
    String SCH_ID = "XQ_SCH_ID";
    String SCH_NM = "schNm";

    String SCH_STATUS = "schStatus";
    // 确定
    String SURE = "确定";
    // 取消
    String CANCLE = "取消";

    interface IntentKey {

    }

    interface StartActivityForResult {

    }
}
