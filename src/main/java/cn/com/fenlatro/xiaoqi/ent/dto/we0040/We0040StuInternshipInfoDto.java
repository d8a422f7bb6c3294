/*
 * Serializable summary of one student's internship: school, class, teacher, company and department
 * names, scheduled and actual dates, a status category and a stop reason, all strings.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import java.io.Serializable;

public class We0040StuInternshipInfoDto implements Serializable {
	private static final long	serialVersionUID	= 1L;

	public String	processStatus;

	public String	name;

	public String	schNm;

	public String	classNm;

	public String	teaNm;

	/**
	 * Scheduled and actual dates are independent strings, with no ordering checked here.
	 */
	public String	schePrcStartDate;

	public String	schePrcEndDate;

	public String	actualPrcStartDate;

	public String	actualPrcEndDate;

	public String	prcStatusCtg;

	public String	prcStopReason;

	public String	majorNm;

	public String	cmpNm;

	public String	deptNm;

	public String	cmpDept;

	public String	cmpCoachTeaNm;

	public String prcStation;

	/**
	 * constructor function.
	 */
	public We0040StuInternshipInfoDto() {
	}
}
