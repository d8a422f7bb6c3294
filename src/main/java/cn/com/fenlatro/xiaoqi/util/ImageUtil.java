package cn.com.fenlatro.xiaoqi.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * Shows pictures: local files scaled to a view, and the server's pictures, downloaded once into
 * the app's cache.
 */
public class ImageUtil {

    /** A null bitmap leaves the view as it is. */
    public static void setScaledImg(ImageView iv, Bitmap bitmap) {
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
    }

    /** Decodes the file no larger than needed for width x height; a 0 size means no scaling. */
    public static void setScaledImg(Activity activity, ImageView iv, String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        if (width > 0 && height > 0) {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            while (opts.outWidth / (opts.inSampleSize * 2) >= width
                    && opts.outHeight / (opts.inSampleSize * 2) >= height) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
        }
        setScaledImg(iv, BitmapFactory.decodeFile(path, opts));
    }

    /**
     * Shows the default picture, then the one at serverUrl/dbPath, cached as dir/fileName.
     */
    public static void setImgFromDbPath(final Activity activity, final String dbPath, final String dir,
            final String fileName, final ImageView iv, int defaultResId) {
        iv.setImageResource(defaultResId);
        BaseActivity.asyncThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                File file = cache(activity, dbPath, dir, fileName);
                final Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setScaledImg(iv, bitmap);
                    }
                });
            }
        });
    }

    /** Only downloads the picture into the cache. */
    public static void preLoadImg(final Activity activity, final String dbPath, final String dir,
            final String fileName) {
        BaseActivity.asyncThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                cache(activity, dbPath, dir, fileName);
            }
        });
    }

    /** The cached file, downloaded first when absent; null when the download fails. */
    private static File cache(Activity activity, String dbPath, String dir, String fileName) {
        File file = new File(new File(activity.getCacheDir(), dir), fileName);
        if (file.exists()) {
            return file;
        }
        try {
            file.getParentFile().mkdirs();
            File part = new File(file.getPath() + ".part");
            FileOutputStream out = new FileOutputStream(part);
            FileUtil.copy(new URL(BaseActivity.serverUrl + "/" + dbPath).openStream(), out);
            out.close();
            return part.renameTo(file) ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
