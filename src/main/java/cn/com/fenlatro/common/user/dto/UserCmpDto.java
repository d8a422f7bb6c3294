/*
 * Holds the signed-in user as Gson reads it from the JSON that getCmpUserDto loads; fields stay
 * null when the JSON lacks them.
 */
package cn.com.fenlatro.common.user.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in company user.
 */
public class UserCmpDto implements Serializable {

    private static final long    serialVersionUID = 1L;

    public List<UserFunctionId>  functionIdList;
    // 是否管理员 是：1
    public String                isAdmin;
    public String                empNm;
    public String                companyNm;
}
