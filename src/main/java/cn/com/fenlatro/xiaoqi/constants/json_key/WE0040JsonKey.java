/*
 * JSON key names for daily schedule reports. They cover student and employee names, check-in and
 * check-out time and place, star ratings, work-date parts, list filters and confirmation state.
 */
package cn.com.fenlatro.xiaoqi.constants.json_key;

public interface WE0040JsonKey {

	/**
	 * Keys through WEEK carry a KEY_ prefix in their values, while CONFIRM_STATUS onward are plain
	 * camelCase, so the two groups are not interchangeable when parsing.
	 */
	String STU_ID = "KEY_STU_ID";
	String RPT_ID = "KEY_RPT_ID";
	String SCH_ID = "KEY_SCH_ID";
	String CREATE_DATE = "KEY_CREATE_DATE";
	String REP_DAY = "KEY_REP_DAY";
	String STU_NM = "KEY_STU_NM";
	String DAY_STATUS = "KEY_DAY_STATUS";
	String REMARK = "KEY_REMARK";
	String COMMENT = "KEY_COMMENT";
	String CHECK_IN_TIME = "KEY_CHECK_IN_TIME";
	String CHECK_IN_PLACE = "KEY_CHECK_IN_PLACE";
	String JUDGE_STAR_CNT = "KEY_JUDGE_STAR_CNT";
	String CHECK_OUT_PLACE = "KEY_CHECK_OUT_PLACE";
	String CHECK_OUT_TIME = "KEY_CHECK_OUT_TIME";
	String IDENT_KBN_WORK = "KEY_IDENT_KBN_WORK";
	String EMP_NM = "KEY_EMP_NM";
	/**
	 * The work date goes out as three separate keys for year, month and day.
	 */
	String WORK_DATE_YEAR = "KEY_WORK_DATE_YEAR";
	String WORK_DATE_MONTH=  "KEY_WORK_DATE_MONTH";
	String WORK_DATE_DAY= "KEY_WORK_DATE_DAY";
	String WORK_TIME_STATUS ="KEY_WORK_TIME_STATUS";
	String FILTER_BEGIN_YEAR = "KEY_FILTER_BEGIN_YEAR";
	String FILTER_END_YEAR = "KEY_FILTER_END_YEAR";
	String FILTER_BEGIN = "KEY_FILTER_BEGIN";
	String FILTER_END = "KEY_FILTER_END";
	String ORDER_TYPE = "KEY_ORDER_TYPE";
	String WEEK = "KEY_WEEK";
	String CONFIRM_STATUS = "confirmStatus";
	String EMP_CONFIRM_FLG = "empConfirmFlg";
	String EMP_JUDGE_STAR_CNT = "empJudgeStarCnt";
	String EMP_REMARK= "empRemark";
	String WORK_STATUS = "workStatus";
	String WORK_DATE = "workDate";
}
