package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;

/**
 * 通报资源Dto<br>
 */
public class We0030CmpResDto implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    // 资源Id
    public String                   resId;
    // 资源标题
    public String                   resTitle;
    // 文件类型
    public String                   resFileType;
    //  文件类型
    public String                   resFileTypeId;
    // 文件size
    public String                   resSize;
    // 文件上传日期
    public String                   createDt;

}
