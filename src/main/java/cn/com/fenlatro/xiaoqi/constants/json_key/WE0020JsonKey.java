/*
 * Field names for the JSON exchanged about job postings, resumes and job sharing. Each constant is
 * implicitly public static final, so a mistyped key name fails at compile time instead of silently
 * missing a field.
 */
package cn.com.fenlatro.xiaoqi.constants.json_key;

public interface WE0020JsonKey {

	/**
	 * The value is newOrUpdateFlag even though the constant ends in FLG, so match server data by
	 * the value, not by the name.
	 */
	String NEW_OR_UPDATE_FLG = "newOrUpdateFlag";
	String CMP_ID = "cmpId";
	String JOB_ID = "jobId";
	String POSITION_NM = "positionNm";
	String WORK_ADDRESS = "workAddress";
	String TRADE_CLS2 = "tradeCls2";
	String TRADE_CLS1 = "tradeCls1";
	String JOB_TYPE = "jobType";
	String LANGUAGE = "language";
	String EDU = "edu";
	String POSITION_TYPE = "positionType";
	String END_DATE = "endDate";
	String RECRUIT_NUM = "recruitNum";
	String MON_SALARY = "monSalary";
	String TO_WHAT_SCH = "toWhatSch";
	String READ_FLG = "readFlg";
	String JOB_NM = "jobNm";
	String WORK_DESCRIPE = "workDescripe";
	String SCH_ID = "schId";
	String RELEASE_DATE = "releaseDate";
	String PROVINCE_ID = "provinceId";
	String WORK_CITY = "workCity";
	String RECRUIT_SCOPE = "recruitScope";
	String RECRUIT_AREA_FLG = "recruitAreaFlg";
	String SCH_OR_PF_FLG ="schOrPfFlg";
	String USER_ID ="userId";
	String GET_SHARE_JOB_URL ="getShareJobUrl";
	String ORDER_TYPE ="orderType";
	String RESUME_SEND_DATE ="resumeSendDate";
	String SENDED_RESUME_COUNT ="sendedResumeCount";
	String RESUME_ID ="resumeId";
	String RESUME_NAME ="resumeName";
}
