/*
 * The detail fields of one entry, all plain strings; Gson fills each one whose JSON key matches
 * the field name.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0060;

import java.io.Serializable;

/**
 * 学校详细信息<br>
 */
public class We0060SchDetailInfo implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public String             schNm;
    // 所在省份
    public String             province;
    public String             mailingAddr;
    public String             zipCode;
    /**
     * The JSON key must be spelled webSit as well.
     */
    public String             webSit;
}
