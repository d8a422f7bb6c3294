/*
 * Shows one school's details, fetched from the we0060 service using the id that AE0060 passes as
 * XQ_SCH_ID. initData sends getSchDetailInfo on asyncThreadPool. onResultReceived keeps the reply
 * in mRetJson and, unless it is SYSTEM_ERR, setSchDetailInfo fills the text views. Tapping the
 * website opens it in a viewer, and tapping tvAddOrEdit opens AE0062 with the school id and the
 * shown name.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.constants.modules.AE006xConst;
import cn.com.fenlatro.xiaoqi.ent.dto.we0060.We0060SchDetailInfo;
import cn.com.fenlatro.xiaoqi.util.StringUtil;
import cn.com.fenlatro.xiaoqi.util.WebServiceTool;
import cn.com.fenlatro.xiaoqi.ws.WSHelper;

import org.json.JSONObject;

import zhijiaoyun.ent.a.R;

public class AE0061 extends CmpBaseActivity implements AE006xConst {

    private TextView        mtvAddOrEdit;
    private TextView        mtvTitle;
    private ImageButton     mibBackOrMenu;
    private TextView        mtvSchName;
    private TextView        mtvSchAddr;
    private TextView        mtvMailAddr;
    private TextView        mtvZipCode;
    private TextView        mtvSchUrl;

    private String          mRetJson;
    /**
     * Read once in initData and reused for the apply screen, so both requests refer to the same
     * school.
     */
    private String          schId;

    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ae0061);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setOnClickListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mtvAddOrEdit = (TextView) findViewById(R.id.tvAddOrEdit);
        mtvTitle = (TextView) findViewById(R.id.tvTitle);
        mtvTitle.setText(getResources().getString(R.string.title_activity_ae0061));
        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mtvSchName = (TextView) findViewById(R.id.tvSchName);
        mtvSchAddr = (TextView) findViewById(R.id.tvSchAddr);
        mtvMailAddr = (TextView) findViewById(R.id.tvMailAddr);
        mtvZipCode = (TextView) findViewById(R.id.tvZipCode);
        mtvSchUrl = (TextView) findViewById(R.id.tvSchUrl);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This key must match the one AE0060 puts in its row-click bundle.
        schId = getIntent().getStringExtra("XQ_SCH_ID");
        JSONObject param = new JSONObject();
        setJSONObjectItem(param, "schId", schId);
        WebServiceTool webServiceTool = new WebServiceTool(this, param, "we0060",
                "getSchDetailInfo");
        webServiceTool.setOnResultReceivedListener(this);
        asyncThreadPool.execute(webServiceTool);
    }

    @Override
    public void setOnClickListener() {
        mibBackOrMenu.setOnClickListener(this);
        mtvAddOrEdit.setOnClickListener(this);
        mtvSchUrl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBackOrMenu:
                onBackPressed();
                break;
            case R.id.tvSchUrl:
                // An empty site opens nothing, and one without a scheme ("www.…") opens as http,
                // since nothing would handle either as it stands.
                if (StringUtil.isEmpty(mtvSchUrl.getText().toString())) {
                    break;
                }
                Intent intentUrl = new Intent();
                intentUrl.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse(mtvSchUrl.getText().toString());
                if (contentUrl.getScheme() == null) {
                    contentUrl = Uri.parse("http://" + contentUrl);
                }
                intentUrl.setData(contentUrl);
                startActivity(intentUrl);
                break;
            case R.id.tvAddOrEdit:
                Intent intent = new Intent(this, AE0062.class);
                Bundle bundle = new Bundle();
                bundle.putString("XQ_SCH_ID", schId);
                // The name is taken from whatever tvSchName shows at the moment of the tap,
                // whether or not the detail reply has filled it yet.
                bundle.putString("schNm", mtvSchName.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void setSchDetailInfo() {
        We0060SchDetailInfo schDetail = WSHelper.getResData(mRetJson, We0060SchDetailInfo.class);

        mtvSchName.setText(schDetail.schNm);
        // The address view is filled with the reply's province value.
        mtvSchAddr.setText(schDetail.province);
        mtvMailAddr.setText(schDetail.mailingAddr);
        mtvZipCode.setText(schDetail.zipCode);
        // The tvSchUrl click reads this text and opens it.
        mtvSchUrl.setText(schDetail.webSit);
    }

    @Override
    public void onResultReceived(final String retJson, final String wsMethod) {
        // Stored before the check because setSchDetailInfo reads mRetJson, not a parameter.
        mRetJson = retJson;
        // A SYSTEM_ERR reply leaves the views as the layout set them.
        if (StringUtil.isEquals(wsMethod, "getSchDetailInfo")) {
            if (!StringUtil.isEquals(mRetJson, "SYSTEM_ERR")) {
                setSchDetailInfo();
            }
        }
    }
}
