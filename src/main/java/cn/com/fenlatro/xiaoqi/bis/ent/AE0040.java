package cn.com.fenlatro.xiaoqi.bis.ent;

import zhijiaoyun.ent.a.R;

/**
 * 实习管理. Stand-in: a screen of the larger program that this code only opens (see AE0010).
 */
public class AE0040 extends AE0010 {

    @Override
    protected int getTitleId() {
        return R.string.title_activity_ae0040;
    }
}
