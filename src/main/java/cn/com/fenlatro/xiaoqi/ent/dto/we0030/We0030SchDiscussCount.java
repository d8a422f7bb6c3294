/*
 * Serializable pairing of a school id and name with its discussion count, which is kept as a
 * string.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;

/**
 * 学校对应讨论数<br>
 */
public class We0030SchDiscussCount implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public String             schId;
    public String             schNm;
    public String             discussCount;

}
