/*
 * Serializable student row for the paged internship list in We0040StuInternshipPagingDto, with all
 * fields as public strings.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import java.io.Serializable;

public class We0040InternshipStuDto implements Serializable {
    private static final long serialVersionUID = 1L;

    public String stuId;

    public String name;

    public String photoPathS;

    public String processStatus;
    
    public String schId;
    
    public String schNm;
}
