/*
 * Serializable school entry with an id, a name and a nested list of We0030MajorDto, forming the
 * school-to-major tree in We0030InitDto.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化返回类<br>
 */
public class We0030SchDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long          serialVersionUID = 1L;

    public String                      schId;
    public String                      schNm;
    public List<We0030MajorDto>        majorList;

}
