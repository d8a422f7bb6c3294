/*
 * One page of a paged answer: the rows of that page and the number of pages.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0060;

import java.io.Serializable;
import java.util.List;

/**
 * 分页返回类<br>
 */
public class We0060SchOfCmpUnionPagingDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long               serialVersionUID = 1L;

    /**
     * This is an int, so an answer without this key leaves it 0.
     */
    public int                              totalPageNo;

    public String                           noData;

    public List<We0060SchOfCmpUnionSchDto>  detailDtoList;
}
