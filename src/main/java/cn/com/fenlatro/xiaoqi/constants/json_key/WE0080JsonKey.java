/*
 * JSON keys for login: account, password, device number, device type and OS, school, auto-login
 * flag and phone number.
 */
package cn.com.fenlatro.xiaoqi.constants.json_key;

public interface WE0080JsonKey {

	String REGISTERED_USER = "registereduser";

	String PASSWORD = "password";

	String LOGIN_DEVICE_NO = "loginDeviceNo";

	String CMP_ID = "cmpId";

	String EMP_ID = "empId";

	String LOGIN_DEVICE_TYPE = "loginDeviceType";

	String LOGIN_OS ="loginOs";

	String SCH_ID="schId";

	String AUTO_LOGIN_FLG="autoLoginFlg";
	String MOBILE_PHONE_NO ="mobilePhoneNo";
}
