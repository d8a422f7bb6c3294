/*
 * Uploads one file as the raw body of a POST. It runs as its own thread, and another thread polls
 * the outcome through volatile fields: the response code and the reply body, which is kept as
 * tempFilePath.
 */
package cn.com.fenlatro.xiaoqi.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one file to the upload servlet. getResponseCode() stays 0 until the upload ends; then it
 * is the HTTP code, or -1 when the upload failed or was stopped.
 */
public class UploadUtil extends Thread {

    private String                    filePath;
    private String                    uploadUrl;
    /**
     * This stays 0 while the upload runs and is written last in run, so once it is nonzero,
     * tempFilePath already holds its final value.
     */
    private volatile int              responseCode;
    private volatile String           tempFilePath;
    private volatile HttpURLConnection conn;

    public UploadUtil(String filePath, String uploadUrl) {
        this.filePath = filePath;
        this.uploadUrl = uploadUrl;
    }

    @Override
    public void run() {
        try {
            File file = new File(filePath);
            // The file name goes URL-encoded in the query string, so "a b.jpg" is sent as
            // fileName=a+b.jpg.
            conn = (HttpURLConnection) new URL(uploadUrl + "?fileName="
                    + URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Fixed-length streaming sends the file as it is read, without buffering the whole
            // body in memory.
            conn.setFixedLengthStreamingMode(file.length());
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = conn.getOutputStream();
            FileUtil.copy(new FileInputStream(file), out);
            out.close();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                FileUtil.copy(conn.getInputStream(), body);
                // Only a 200 reply sets tempFilePath; for any other code it stays null.
                tempFilePath = body.toString("UTF-8");
            }
            responseCode = code;
        } catch (Exception e) {
            // Any exception, including one raised because disConnect closed the connection, ends
            // with -1.
            responseCode = -1;
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    /** Stops the upload; the code becomes -1. */
    public void disConnect() {
        if (conn != null) {
            conn.disconnect();
        }
        responseCode = -1;
    }
}
