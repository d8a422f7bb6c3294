/*
 * Serializable page of We0040InternshipStuDto rows that, unlike the other paging holders, also
 * carries a begin and end date string.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import java.io.Serializable;
import java.util.List;

public class We0040StuInternshipPagingDto implements Serializable {

	private static final long			serialVersionUID	= 1L;

	public String									beginDate;

	public String									endDate;

	public int										totalPageNo;

	public String									noData;

	public List<We0040InternshipStuDto> 	detailDtoList;

	/**
	 * constructor method.
	 */
	public We0040StuInternshipPagingDto() {
	}
}
