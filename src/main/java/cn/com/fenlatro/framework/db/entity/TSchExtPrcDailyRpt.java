package cn.com.fenlatro.framework.db.entity;

import java.io.Serializable;

/**
 * Entity carried by the we0040 DTOs. Only its type is used here.
 */
public class TSchExtPrcDailyRpt implements Serializable {

    private static final long serialVersionUID = 1L;
}
