/*
 * JSON keys for school applications: comment, title, search keyword and school ID.
 */
package cn.com.fenlatro.xiaoqi.constants.json_key;

public interface WE0060JsonKey {

	String APPLY_COMMENT = "applyComment";

	String SEARCH_KEY_WORD ="searchKeyWord";
	String SCH_ID = "schId";
	String APPLY_TITLE = "applyTitle";
}
