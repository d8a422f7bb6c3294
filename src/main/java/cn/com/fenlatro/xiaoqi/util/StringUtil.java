package cn.com.fenlatro.xiaoqi.util;

public class StringUtil {

    /** Two nulls are equal; a null and a text are not. */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
