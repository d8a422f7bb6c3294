/*
 * Serializable id and name pair for a major, without the selection flag that We0030MajorDto adds.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;

/**
 * 初始化返回类<br>
 */
public class We0030SimpleMSchMajorDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public String             majorId;
    public String             majorNm;

}
