/*
 * Serializable page of We0030ReplyInfoDto entries with a noData string and a total page count, all
 * as plain public fields.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;
import java.util.List;

/**
 * 通报回复Dto<br>
 */
public class We0030ReplyPagingDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long               serialVersionUID = 1L;
    public List<We0030ReplyInfoDto>         detailDtoList;
    public String                           noData;
    /**
     * A primitive int, so an unset count reads as 0.
     */
    public int                              totalPageNo;
}
