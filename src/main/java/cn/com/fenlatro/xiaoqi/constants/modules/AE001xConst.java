package cn.com.fenlatro.xiaoqi.constants.modules;

/**
 * Activity AE0010使用的各种Const  AE0010: 首页
 */
public interface AE001xConst {
    /**
     * 广告位Id,固定
     */
    String PROMOTE_TOP_ID = "01";
    /**
     * Fixed two-digit ad slot ids: "01" is the top slot and "02" the bottom. Compare them as
     * strings, not numbers.
     */
    String PROMOTE_BOTTOM_ID = "02";

    String PRG_ID = "we0010";

    /**
     * startActivityForResult所需用到的request codes
     */
    interface StartActivityForResult{

    }

    /**
     *startActivity所需用到的intent key
     */
    interface IntentKey {

    }

    /**
     * 功能标识 01:资源 02:练习 03:招聘信息 04:我的学校
     */
    interface FunctionId {
        /** 资源 */
        String RES = "01";
        /** 练习 */
        String  PRACTICE = "02";
        /** 招聘信息 */
        String JOB = "03";
        /** 我的学校 */
        String SCH = "04";
    }
}
