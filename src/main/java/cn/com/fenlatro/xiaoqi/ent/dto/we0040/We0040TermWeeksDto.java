/*
 * Serializable term id and name paired with a week count that is held as a string.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import java.io.Serializable;

public class We0040TermWeeksDto implements Serializable {

	private static final long	serialVersionUID	= 1L;

	public String			termId;

	public String			termNm;

	public String			weeks;

	/**
	 * constructor method.
	 */
	public We0040TermWeeksDto() {
	}
}
