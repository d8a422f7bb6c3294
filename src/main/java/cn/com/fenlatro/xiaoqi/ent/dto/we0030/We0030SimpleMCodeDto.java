/*
 * Serializable code and name pair, listed in We0030InitDto.simpleMCodeList, with plain public
 * fields.
 */
package cn.com.fenlatro.xiaoqi.ent.dto.we0030;

import java.io.Serializable;

/**
 * 初始化返回类<br>
 */
public class We0030SimpleMCodeDto implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public String             subCd;
    public String             subNm;
}
