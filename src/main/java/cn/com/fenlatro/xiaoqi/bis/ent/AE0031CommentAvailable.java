/*
 * Asks whether comments are wanted: the caller's previous choice is marked with a checkmark, and
 * tapping yes or no returns that choice as the integer extra "discussFlg" (1 or 0) with RESULT_OK
 * and closes the screen.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import zhijiaoyun.ent.a.R;

/**
 * 是否需要发表意见画面
 */
public class AE0031CommentAvailable extends CmpBaseActivity {

    private ImageButton mibBackOrMenu;
    private TextView mtvTitle;
    private ImageButton mibAddOrEdit;
    private TextView mtvYes;
    private TextView mtvNo;


    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ae0031_comment_available);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setOnClickListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 取得画面参数
        Intent preIntent = getIntent();
        // A lastSelected of 1 marks yes; 0, a missing extra or any other value marks no.
        int lastSelected = preIntent.getIntExtra("lastSelected", 0);
        if (lastSelected == 1) {
            mtvYes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.common_icon_orange_checkmark, 0);
        } else {
            mtvNo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.common_icon_orange_checkmark, 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mtvTitle = (TextView) findViewById(R.id.tvTitle);
        mtvTitle.setText(getResources().getString(R.string.title_activity_ae0031_comment_available));

        mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
        // The title bar's add/edit button has no role on this screen; INVISIBLE hides it but keeps
        // its space in the layout.
        mibAddOrEdit.setVisibility(View.INVISIBLE);

        mtvYes = (TextView) findViewById(R.id.tvYes);
        mtvNo = (TextView) findViewById(R.id.tvNo);

    }

    @Override
    public void setOnClickListener() {
        mibBackOrMenu.setOnClickListener(this);
        mtvYes.setOnClickListener(this);
        mtvNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Created on every click, but sent as a result only for the yes and no taps.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.ibBackOrMenu:
                // Closing by back sets no result, so the caller gets RESULT_CANCELED and no
                // discussFlg.
                finish();
                break;

            // 激活意见选中
            case R.id.tvYes:
                intent.putExtra("discussFlg", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;

            // 关闭意见选中
            case R.id.tvNo:
                intent.putExtra("discussFlg", 0);
                setResult(RESULT_OK, intent);
                finish();
                break;


            default:
                break;
        }

    }

}
