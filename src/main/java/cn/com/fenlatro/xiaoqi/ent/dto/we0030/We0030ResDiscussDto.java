/*
 * Serializable discussion entry, used as the element type of
 * We0030DiscussInfoPagingDto.detailDtoList, with plain public string fields.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;

/**
 * 通报资源Dto<br>
 */
public class We0030ResDiscussDto implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public String             discussId;
    public String             name;
    public String             schPhotoPath;
    public String             cmpPhotoPath;
    public String             createDt;
    public String             comment;
    /**
     * Agree and reply counts are held as strings, so callers must parse them before doing
     * arithmetic.
     */
    public String             agreeCount;
    public String             replyCount;

}
