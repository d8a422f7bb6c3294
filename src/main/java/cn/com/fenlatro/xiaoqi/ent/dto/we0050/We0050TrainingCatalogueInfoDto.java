/*
 * Serializable catalogue entry for one resource, listed in We0050TrainingDetailDto, with a title,
 * two type fields and a Long id.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0050;

import java.io.Serializable;

public class We0050TrainingCatalogueInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    //资源名称
    public String resTitle;

    //资源文件类型
    public String resTypeId;

    public String resFileType;

    //资源id
    public Long resId;

}
