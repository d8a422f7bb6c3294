package cn.com.fenlatro.xiaoqi.util;

import android.app.Application;

/**
 * The application; holds the count of unread notices shown on the tab bar badges.
 */
public class NotificationApplication extends Application {

    public static int numOfNotReadNotices;
}
