/*
 * Callback that receives a tapped day as year, month and day strings.
 */
package cn.com.fenlatro.xiaoqi.bis.ent.calendar;

/**
 * 点击查看日详细监听
 */

public interface ClickDataListener {

    void clickData(String year, String month, String day);
}
