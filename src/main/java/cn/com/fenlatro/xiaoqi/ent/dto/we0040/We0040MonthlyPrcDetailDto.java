/*
 * Serializable holder for a monthly report entity with its report files and picture/video files,
 * shaped like the daily and weekly detail holders, with public fields and no accessors.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import cn.com.fenlatro.framework.db.entity.TSchExtPrcMonthlyRpt;
import cn.com.fenlatro.framework.db.entity.TSchExtPrcPicVideoFile;
import cn.com.fenlatro.framework.db.entity.TSchExtPrcRptFile;

import java.io.Serializable;
import java.util.List;

public class We0040MonthlyPrcDetailDto implements Serializable {
	private static final long		serialVersionUID	= 1L;

	public TSchExtPrcMonthlyRpt		tPrcMonthlyRpt;

	public List<TSchExtPrcRptFile>		fileList;

	public List<TSchExtPrcPicVideoFile>	picList;

}
