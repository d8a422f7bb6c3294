/*
 * Serializable page of discussion entries whose public fields are filled and read directly, with
 * no accessors or checks.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;
import java.util.List;

/**
 * 分页返回类<br>
 */
public class We0030DiscussInfoPagingDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so an unset page count reads as 0.
     */
    public int                       totalPageNo;

    public String                    noData;

    public List<We0030ResDiscussDto> detailDtoList;
}
