package cn.com.fenlatro.xiaoqi.bis.ent;

import android.content.Intent;
import android.os.Bundle;

import cn.com.fenlatro.common.user.dto.UserCmpDto;
import cn.com.fenlatro.xiaoqi.activity.BaseActivity;

import com.google.gson.Gson;

/**
 * Base of the company screens: onCreate hands over to onIcCreate.
 */
public abstract class CmpBaseActivity extends BaseActivity {

    /** Where sign-in leaves the company user, as Gson JSON. */
    public static final String PREFS_USER    = "xiaoqi_user";
    public static final String KEY_CMP_USER  = "cmpUser";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onIcCreate(savedInstanceState);
    }

    public abstract void onIcCreate(Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setOnClickListener();

    /** The signed-in company user; an empty one when nobody has signed in. */
    public UserCmpDto getCmpUserDto() {
        String json = getSharedPreferences(PREFS_USER, MODE_PRIVATE).getString(KEY_CMP_USER, null);
        return json == null ? new UserCmpDto() : new Gson().fromJson(json, UserCmpDto.class);
    }

    /** Leaves to the device's home screen. */
    public void backToHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
