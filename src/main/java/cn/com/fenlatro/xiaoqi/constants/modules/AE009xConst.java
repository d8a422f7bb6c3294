/*
 * Chinese cancel and confirm labels for dialogs. Both nested interfaces are empty.
 */
package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * @描述：Dialog CONST
 */

public interface AE009xConst {

    interface IntentKey {

    }

    interface StartActivityForResult {

    }

    String CANCEL = "取消";
    // 确认
    String OK = "确认";
}
