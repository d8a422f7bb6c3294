package cn.com.fenlatro.xiaoqi.activity;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.fenlatro.xiaoqi.util.WebServiceTool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import zhijiaoyun.ent.a.R;

/**
 * Base of every screen: the thread pool and address of the web service, and the helpers the
 * screens share.
 */
public class BaseActivity extends Activity implements View.OnClickListener,
        WebServiceTool.OnResultReceivedListener {

    /** Runs the web service calls; grows as needed, since an upload task waits on another task. */
    public static ExecutorService asyncThreadPool = Executors.newCachedThreadPool();

    /** The web service's base address; R.string.server_url unless already pointed elsewhere. */
    public static String          serverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (serverUrl == null) {
            serverUrl = getString(R.string.server_url);
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void setJSONObjectItem(JSONObject param, String key, String value) {
        try {
            param.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    /** The message template named id (R.string._0001 ...) filled with arg. */
    public String getMessage(String id, String arg) {
        return getString(getResources().getIdentifier(id, "string", getPackageName()), arg);
    }

    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** The device's last known location as "latitude,longitude", or "" when there is none. */
    public String getAddress() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLatitude() + "," + location.getLongitude();
                }
            }
        } catch (SecurityException e) {
            // 无定位权限
        }
        return "";
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResultReceived(String result, String method) {
    }
}
