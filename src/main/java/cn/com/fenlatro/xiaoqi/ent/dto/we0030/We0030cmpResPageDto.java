/*
 * Serializable page of We0030CmpResDto entries, shaped like the other paging holders: a total page
 * count, a noData string and the detail list.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;
import java.util.List;

/**
 * 分页返回类<br>
 */
public class We0030cmpResPageDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long        serialVersionUID = 1L;

    public int                       totalPageNo;

    public String                    noData;

    public List<We0030CmpResDto>     detailDtoList;
}
