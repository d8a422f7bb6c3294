package cn.com.fenlatro.xiaoqi.bis.ent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import zhijiaoyun.ent.a.R;

/**
 * 首页. Stand-in: a screen of the larger program that this code only opens; it shows its title
 * and goes back. AE0020, AE0040 and AE0070 are the same with their own titles.
 */
public class AE0010 extends CmpBaseActivity {

    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        setContentView(R.layout.head_title);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setOnClickListener();
    }

    protected int getTitleId() {
        return R.string.title_activity_ae0010;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitle)).setText(getTitleId());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setOnClickListener() {
        findViewById(R.id.ibBackOrMenu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
