/*
 * Serializable resource view with a title, three preview paths for different display targets, and
 * per-school discussion counts held as We0030SchDiscussCount entries.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化返回类<br>
 */
public class We0030ResInfoDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long          serialVersionUID = 1L;

    // 资源标题
    public String                      resTitle;
    // pc预览
    public String                      savePath;
    // mobile预览
    public String                      mobileSavePath;
    // thumb预览
    public String                      thumbPath;
    /**
     * Null until the caller assigns it, because no list is created here.
     */
    public List<We0030SchDiscussCount> schDiscussCountList;

}
