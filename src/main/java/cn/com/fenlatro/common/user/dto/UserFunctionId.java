package cn.com.fenlatro.common.user.dto;

import java.io.Serializable;

/**
 * One function the signed-in company user may use.
 */
public class UserFunctionId implements Serializable {

    private static final long serialVersionUID = 1L;

    // 功能子代码，"02"为实习招聘
    public String             subCd;
}
