/*
 * Serializable reply entry listed by We0030ReplyPagingDto, carrying a display name, two photo
 * paths, a creation date and the reply text, all as strings.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;

/**
 * 通报回复Dto<br>
 */
public class We0030ReplyInfoDto implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public String             name;
    public String             schPhotoPath;
    public String             cmpPhotoPath;
    public String             createDt;
    public String             replyComment;

}
