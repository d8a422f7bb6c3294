/*
 * Constants for the student schedule screens. They hold Intent keys for term dates, request codes
 * for picking the begin and end weeks, and map keys for list items and returned schedule data.
 * They also hold filter and status codes, day-range flags, spinner names and Chinese button text.
 */
package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * @描述：学生日程表CONST we0040
 */

public interface AE004xConst {

    String PRG_ID = "we0040";

    interface IntentKey {
        // 学期相关Intent Key
        String INTENT_KEY_TERM_NM = "termNm";
        String TERM_BEGIN_DATE = "termBeginDate";
        String TERM_END_DATE = "termEndDate";
    }

    interface StartActivityForResult {
        // 对应请求开始日期结果
        int REQUEST_SELECT_BEGIN_WEEK = 1;
        // 对应请求结束日期结果
        int REQUEST_SELECT_END_WEEK = 2;
    }

    String BEGIN_DATE = "beginDate";
    String BEGIN_YEAR = "beginYear";
    String BEGIN_TIME = "beginTime";
    String ITEM_IMAGE = "itemImage";
    String BEGIN_END_DATE = "beginEndDate";
    String ZERO = "0";
    String END_TIME = "endTime";
    String END_YEAR = "endYear";
    String END_DATE = "endDate";
    String TYPE = "type";
    String PATH = "path";
    String NAME = "name";
    String CLASS = "class";
    String CLASS_NM = "classNm";
    // 筛选：已确认
    String FILTER_SURE = "2";
    // 筛选：未确认
    String FILTER_NOT_SURE = "1";
    // 筛选：全部
    String FILTER_ALL = "0";
    // 点击日程返回参数
    String RPT_ID = "rptId";
    // 点击日程返回参数
    String SCH_ID = "schId";
    String SCH_NM = "schNm";
    // 点击日程返回参数
    String CHECKIN_PLACE = "checkinPlace";
    // 点击日程返回参数
    String CHECKIN_TIME = "checkinTime";
    // 点击日程返回参数
    String CHECKOUT_PLACE = "checkoutPlace";
    // 点击日程返回参数
    String CHECKOUT_TIME = "checkoutTime";
    // 点击日程返回参数
    String WEEK = "week";
    // 点击日程返回参数
    String COMMENT = "comment";

    /**
     * The KBN_ ints are distinct kinds: status 1, date 2, work status 3 and check process 4.
     * KBN_OFF and KBN_ON are the strings "0" and "1".
     */
    int KBN_CHECK_PRC = 4;
    String KBN_OFF = "0";
    String KBN_ON = "1";
    /**
     * Order codes: 1 for newly filled and 2 for newly confirmed.
     */
    String KBN_ORDER_NEW_FILL = "1";
    String KBN_ORDER_NEW_SURE = "2";

    String STU_IMG = "stuImg";
    String STU_ID = "stuId";
    String STU_NM = "stuNm";
    String RPT_DAY = "rptDay";
    String STATUS = "status";
    // 停止标志
    String STOP_FLG = "02";
    /**
     * CREATE_DT and CREAT_DT hold the same value, createDt, so either name reads the same entry.
     */
    String CREATE_DT = "createDt";
    String CREAT_DT = "createDt";
    String INTENT_WORK_DATE = "workDate";
    int KBN_WORK_STATUS = 3;
    int KBN_DATE = 2;
    int KBN_STATUS = 1;
    String FILE_NM = "fileNm";
    String THUMB_RELATIVE_URL = "thumbRelativeUrl";
    // 外勤类型
    String IDENT_KBN_WORK = "WORK";
    // 学习
    String IDENT_KBN_STU = "STUDENT";
    // 表示天数用
    String FLG_ALL = "0";
    /**
     * Day-range flags: 0 all, 1 today, 2 three days, 3 seven days.
     */
    String FLG_TODAY = "1";
    String FLG_3DAYS = "2";
    String FLG_7DAYS = "3";
    // 下拉框
    String SPINNER_YEAR = "spinnerYear";
    String SPINNER_WEEK = "spinnerWeek";
    String SPINNER_RANGE = "spinnerRange";
    String CANCLE = "取消";
    String OK = "确认";
    String TO = "~";
    String ENTER_YEAR = "enterYear";

    /**
     * Chinese words for before and after.
     */
    String CN_CHAR_BEFORE = "以前";

    String CN_CHAR_AFTER = "以后";

    String DEPT_NM = "deptNm";

    /**
     * The value is confirmFlg, not empConfirmFlg as in the matching WE0040 JSON key.
     */
    String EMP_CON_FLG = "confirmFlg";

    String CMP_CONFIRM_FLG = "cmpConfirmFlg";
}
