/*
 * Serializable holder for a weekly report entity with its report files and picture/video files,
 * shaped like the daily and monthly detail holders.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import cn.com.fenlatro.framework.db.entity.TSchExtPrcPicVideoFile;
import cn.com.fenlatro.framework.db.entity.TSchExtPrcRptFile;
import cn.com.fenlatro.framework.db.entity.TSchExtPrcWeeklyRpt;

import java.io.Serializable;
import java.util.List;

public class We0040WeeklyPrcDetailDto implements Serializable {
	private static final long			serialVersionUID	= 1L;

	/**
	 * Holds the entity reference itself, so changes through it reach every holder of that object.
	 */
	public TSchExtPrcWeeklyRpt		tPrcWeeklyRpt;

	public List<TSchExtPrcRptFile>		fileList;

	public List<TSchExtPrcPicVideoFile>	picList;

}
