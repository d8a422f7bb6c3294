/*
 * Serializable detail header for a training topic, keyed by a Long id unlike the String id in
 * We0050TrainingInfoDto, with descriptive names and two image paths.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0050;

import java.io.Serializable;

public class We0050TrainingDetailInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    //专题id
    public Long specTopicId;

    //专题名称
    public String speSubNm;

    //培训描述内容
    public String descrption;

    //企业名称
    public String cmpNm;

    //老师名称（上传者）
    public String ulUserNm;

    public String coverPicPath2;

    public String photoPathS;

}
