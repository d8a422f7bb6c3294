package cn.com.fenlatro.xiaoqi.util;

/**
 * Cache folders of a program, relative to the app's cache directory (see ImageUtil).
 */
public class FileUtil {

    public static String getTempImagePath(String prgId) {
        return prgId + "/image";
    }

    public static String getTempImageThumb(String prgId) {
        return prgId + "/thumb";
    }
}
