/*
 * Serializable holder for one daily report entity together with its picture/video files and report
 * files, all typed as framework database entities.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import cn.com.fenlatro.framework.db.entity.TSchExtPrcDailyRpt;
import cn.com.fenlatro.framework.db.entity.TSchExtPrcPicVideoFile;
import cn.com.fenlatro.framework.db.entity.TSchExtPrcRptFile;

import java.io.Serializable;
import java.util.List;

/**
 * 日志详细画面设置类<br>
 */
public class We0040DailyPrcDetailDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long       serialVersionUID = 1L;

    /**
     * Holds the entity reference itself, so changes made through it are seen by every other holder
     * of that object.
     */
    public TSchExtPrcDailyRpt       tPrcDailyRpt;

    public List<TSchExtPrcPicVideoFile> picList;

    public List<TSchExtPrcRptFile>      fileList;

}
