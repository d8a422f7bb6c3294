/*
 * Sends one JSON body to the web service and reports the reply text, or a fixed error marker, back
 * on the UI thread. A screen runs it on BaseActivity.asyncThreadPool and handles the answer in
 * onResultReceived. The address is built from serverUrl, the program and the method at the moment
 * run starts.
 */
package cn.com.fenlatro.xiaoqi.util;

import android.app.Activity;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * One call of the web service: POSTs the param as JSON to serverUrl/program/method and hands the
 * answer, or "SYSTEM_ERR" on any failure, to the listener on the UI thread.
 */
public class WebServiceTool implements Runnable {

    /**
     * The method name comes back with the result, so one listener can tell several calls apart.
     */
    public interface OnResultReceivedListener {
        void onResultReceived(String result, String method);
    }

    private Activity                 activity;
    private JSONObject               param;
    private String                   program;
    private String                   method;
    private OnResultReceivedListener listener;

    public WebServiceTool(Activity activity, JSONObject param, String program, String method) {
        this.activity = activity;
        this.param = param;
        this.program = program;
        this.method = method;
    }

    /**
     * This must be set before run, which calls the listener without checking it for null.
     */
    public void setOnResultReceivedListener(OnResultReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String result;
        try {
            // For program p and method m the request goes to serverUrl + "/p/m"; serverUrl is read
            // each time, so a change affects later calls.
            HttpURLConnection conn = (HttpURLConnection) new URL(BaseActivity.serverUrl + "/" + program + "/"
                    + method).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(param.toString().getBytes("UTF-8"));
            out.close();
            // Any code other than 200 gives the same "SYSTEM_ERR" as an exception, so a caller
            // cannot tell the two apart.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                FileUtil.copy(conn.getInputStream(), body);
                result = body.toString("UTF-8");
            } else {
                result = "SYSTEM_ERR";
            }
            conn.disconnect();
        } catch (Exception e) {
            result = "SYSTEM_ERR";
        }
        final String answer = result;
        // The listener runs on the UI thread, so it may update views directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onResultReceived(answer, method);
            }
        });
    }
}
