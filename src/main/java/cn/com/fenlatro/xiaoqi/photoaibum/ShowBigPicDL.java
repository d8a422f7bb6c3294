/*
 * Downloads one picture from a URL passed in the intent and shows it in a single ImageView. The
 * network read and decode run on BaseActivity's shared pool, and the view update goes back to the
 * UI thread.
 */
package cn.com.fenlatro.xiaoqi.photoaibum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;
import cn.com.fenlatro.xiaoqi.util.ImageUtil;

import java.io.InputStream;
import java.net.URL;

import zhijiaoyun.ent.a.R;

/**
 * Shows the whole picture at the URL in the extra "path", downloaded off the UI thread.
 */
public class ShowBigPicDL extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_big_pic);
        final ImageView iv = (ImageView) findViewById(R.id.iv_show_big_pic);
        final String path = getIntent().getStringExtra("path");
        // Android does not allow network access on the UI thread, so the download runs on the
        // pool.
        asyncThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // A missing "path" extra makes new URL throw; the catch below handles that
                    // like a failed download.
                    InputStream in = new URL(path).openStream();
                    // decodeStream returns null for data it cannot decode, which takes the same
                    // path as a failure.
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    // 下载失败时画面留空
                }
                // Copied into a final local so that the inner Runnable can capture it.
                final Bitmap picture = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap, from a failed download or decode, leaves the view as it
                        // was.
                        ImageUtil.setScaledImg(iv, picture);
                    }
                });
            }
        });
    }
}
