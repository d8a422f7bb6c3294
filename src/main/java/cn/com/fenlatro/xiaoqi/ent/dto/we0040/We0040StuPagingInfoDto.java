/*
 * Serializable page of We0040StuInfoDto rows with a total page count and a noData string.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import java.io.Serializable;
import java.util.List;

public class We0040StuPagingInfoDto implements Serializable {

    private static final long    serialVersionUID = 1L;

    public int                   totalPageNo;

    public String                noData;

    public List<We0040StuInfoDto> detailDtoList;

}
