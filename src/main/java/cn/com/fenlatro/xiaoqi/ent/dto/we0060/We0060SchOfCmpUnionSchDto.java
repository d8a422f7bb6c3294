/*
 * One row of detailDtoList in We0060SchOfCmpUnionPagingDto, with its id, name and status kept as
 * strings.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0060;

import java.io.Serializable;

/**
 * 合作学校Dto<br>
 */
public class We0060SchOfCmpUnionSchDto implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public String             schId;
    public String             schNm;
    public String             schStatus;
}
