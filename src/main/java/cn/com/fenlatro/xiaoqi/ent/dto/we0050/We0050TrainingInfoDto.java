/*
 * Serializable list entry for a training topic with a String id, a cover picture path and a name.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0050;

import java.io.Serializable;

public class We0050TrainingInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public String specTopicId;

    public String coverPicPath3;

    public String speSubNm;

}
