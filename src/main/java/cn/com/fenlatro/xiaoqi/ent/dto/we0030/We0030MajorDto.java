/*
 * Serializable major entry held in We0030SchDto.majorList, pairing an id and a name with a boolean
 * selection flag that reads false unless set.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;

/**
 * 初始化返回类<br>
 */
public class We0030MajorDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public String             majorId;
    public String             majorNm;
    // 专业是否被学校选择
    public boolean            isSelected;
}
