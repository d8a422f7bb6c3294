/*
 * Callback that receives a tapped year and month as two strings.
 */
package cn.com.fenlatro.xiaoqi.bis.ent.calendar;

/**
 * 点击查看年月详细监听
 */
public interface ClickYmDataListener {

    void clickYmData(String year, String month);
}
