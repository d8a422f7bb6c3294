package cn.com.fenlatro.xiaoqi.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cache folders of a program, relative to the app's cache directory (see ImageUtil), and a
 * stream copy for downloads and uploads.
 */
public class FileUtil {

    public static String getTempImagePath(String prgId) {
        return prgId + "/image";
    }

    public static String getTempImageThumb(String prgId) {
        return prgId + "/thumb";
    }

    /** Copies what is left of in to out, then closes in. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        in.close();
    }
}
