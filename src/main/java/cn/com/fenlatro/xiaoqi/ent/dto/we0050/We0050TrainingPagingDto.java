/*
 * Serializable page of We0050TrainingInfoDto entries with a total page count but no noData field.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0050;

import java.io.Serializable;
import java.util.List;

public class We0050TrainingPagingDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public int totalPageNo;

    public List<We0050TrainingInfoDto> detailDtoList;

}
