package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;
import cn.com.fenlatro.xiaoqi.photoaibum.ShowBigPicDL;

import java.io.File;

import org.junit.Test;

import zhijiaoyun.ent.a.R;

public class AE0032Test extends ServerTestBase {

    @Test
    public void pictureResourceShowsTitleCountsAndCachedPictureThenOpensBigPictureAndSchool() throws Exception {
        AE0032 activity = open(AE0032.class, intent(AE0032.class).putExtra("resId", "R001").putExtra("resType", "203"));
        TextView title = activity.findViewById(R.id.tvTitle);
        await(() -> "车间安全规范".equals(title.getText().toString()));
        ListView list = activity.findViewById(R.id.lvSchList);
        assertEquals(2, rows(list));
        assertEquals("江南机电职业技术学院", text(row(list, 0), R.id.tvSch));
        assertEquals("（4）", text(row(list, 0), R.id.tvDiscussNum));
        assertEquals("（1）", text(row(list, 1), R.id.tvDiscussNum));

        ImageView pic = activity.findViewById(R.id.ivPic);
        await(() -> showsPicture(pic, 160));
        assertTrue(new File(activity.getCacheDir(), "we0030/thumb/safety.png").isFile());

        pic.performClick();
        Intent big = startedScreen(activity, ShowBigPicDL.class);
        assertEquals(BaseActivity.serverUrl + "/files/safety.png", big.getStringExtra("path"));
        ImageView bigPic = open(ShowBigPicDL.class, big).findViewById(R.id.iv_show_big_pic);
        await(() -> showsPicture(bigPic, 160));

        list.performItemClick(row(list, 1), 1, 1);
        Intent school = startedScreen(activity, AE0033.class);
        assertEquals("S102", school.getStringExtra("schId"));
        assertEquals("R001", school.getStringExtra("resId"));
    }
}
