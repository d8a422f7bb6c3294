/*
 * Serializable flat row of student report data, combining student, school and class details with
 * report dates, check-in and check-out position names, a comment, a confirmation flag and an
 * attached file name and path.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0040;

import java.io.Serializable;

/**
 * 日志详细画面设置类<br>
 */
public class We0040StuInfoDto implements Serializable {
    /**
     * serial version id
     */
    private static final long serialVersionUID = 1L;

    public String             stuId;

    public String             rptId;

    public String             schId;

    public String             schNm;

    public String             name;

    public String             photoPath;

    public String             enterSchYear;

    public String             classNm;

    public String             rptDay;

    public String             workDate;

    public String             workWeek;

    /**
     * The beginDate/endDate and startDt/endDt pairs are separate strings, and this class neither
     * relates nor validates them.
     */
    public String             beginDate;

    public String             endDate;

    public String             startDt;

    public String             endDt;

    public String             checkinPosNm;

    public String             checkoutPosNm;

    public String             createDt;

    public String             comment;

    /**
     * Kept as a string, with no allowed values enforced here.
     */
    public String             confirmFlg;

    public String             rptFileNm;

    public String             rptFilePath;

}
