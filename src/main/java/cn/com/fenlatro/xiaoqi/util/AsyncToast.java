package cn.com.fenlatro.xiaoqi.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast; handed to runOnUiThread from a worker thread.
 */
public class AsyncToast implements Runnable {

    private Context context;
    private String  text;

    public AsyncToast(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
