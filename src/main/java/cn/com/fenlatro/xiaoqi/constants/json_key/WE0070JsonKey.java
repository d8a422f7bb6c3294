/*
 * JSON keys for the about page, feedback, contract, and company and employee IDs.
 */
package cn.com.fenlatro.xiaoqi.constants.json_key;

public interface WE0070JsonKey {

	String ABOUT_FLG = "aboutFlg";

	String EMP_ID = "empId";

	String CMP_ID = "cmpId";

	String FEEDBACK_WORDS ="feedbackWords";
	
	String  CONTRACT="contract";
}
