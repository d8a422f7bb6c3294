/*
 * Serializable bundle of initial data: a list of We0030SchDto entries, each with its own major
 * list, plus code entries and two upload size limits.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化返回类<br>
 */
public class We0030InitDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long            serialVersionUID = 1L;
    public List<We0030SchDto>            schList;
    public List<We0030SimpleMCodeDto>    simpleMCodeList;
    // 允许上传文件的最大size
    public String                        ULMaxFileSize;
    // 允许上传图片的最大size
    public String                        ULMaxImgSize;

}
