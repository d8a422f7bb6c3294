/*
 * Collects a title and a comment for an application to one school. After the user confirms in a
 * dialog, it sends them with the school id to the commitUnionApply method of the we0060 service.
 * The school name and id come from the extras that AE0061 sets. onResultReceived treats any reply
 * other than SYSTEM_ERR as success and leaves the screen. A failure keeps the screen open with the
 * entered text still in place.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.fenlatro.xiaoqi.constants.modules.AE006xConst;
import cn.com.fenlatro.xiaoqi.util.StringUtil;
import cn.com.fenlatro.xiaoqi.util.WebServiceTool;

import org.json.JSONObject;

import zhijiaoyun.ent.a.R;

public class AE0062 extends CmpBaseActivity implements AE006xConst {

    private ImageButton     mibAddOrEdit;
    private TextView        mtvTitle;
    private ImageButton     mibBackOrMenu;

    private TextView        mtvSchName;
    private EditText        metApplyTitle;
    private EditText        metApplyComment;
    private Button          mbtnCommitApply;

    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ae0062);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setOnClickListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
        // Hidden with INVISIBLE rather than GONE, so the title bar keeps its layout.
        mibAddOrEdit.setVisibility(View.INVISIBLE);
        mtvTitle = (TextView) findViewById(R.id.tvTitle);
        mtvTitle.setText(getResources().getString(R.string.title_activity_ae0062));
        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mtvSchName = (TextView) findViewById(R.id.tvSchName);
        metApplyTitle = (EditText) findViewById(R.id.etApplyTitle);
        metApplyComment = (EditText) findViewById(R.id.etApplyComment);
        mbtnCommitApply = (Button) findViewById(R.id.btnCommitApply);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The name is for display only; the request reads the id from the intent when it is sent.
        String schName = getIntent().getStringExtra("schNm");
        mtvSchName.setText(schName);
    }

    @Override
    public void setOnClickListener() {
        mibBackOrMenu.setOnClickListener(this);
        mbtnCommitApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBackOrMenu:
                onBackPressed();
                break;
            case R.id.btnCommitApply:
                applyCommit();
                break;
            default:
                break;
        }
    }

    private void applyCommit() {
        // Both inputs are final so the dialog's click listener can use them after this method has
        // returned.
        final String sApplyTitle = metApplyTitle.getText().toString();
        if (StringUtil.isEmpty(sApplyTitle)) {
            // An empty title and an empty comment give the same message, built from template _0001
            // with resource v10036.
            showErrorMsg(getMessage("_0001", getResources().getString(R.string.v10036)));
            return;
        } else {
            final String sApplyComment = metApplyComment.getText().toString();
            if (StringUtil.isEmpty(sApplyComment)) {
                showErrorMsg(getMessage("_0001", getResources().getString(R.string.v10036)));
                return;
            } else {
                // Nothing is sent until the positive button is pressed; the negative button only
                // dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getMessage("_0009", getResources().getString(R.string.v10098)));
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject param = new JSONObject();
                        // The id is read from the intent at send time rather than kept in a field.
                        setJSONObjectItem(param, "schId", getIntent().getStringExtra("XQ_SCH_ID"));
                        setJSONObjectItem(param, "applyTitle", sApplyTitle);
                        setJSONObjectItem(param, "applyComment", sApplyComment);
                        WebServiceTool webServiceTool = new WebServiceTool(AE0062.this, param, "we0060",
                                "commitUnionApply");
                        webServiceTool.setOnResultReceivedListener(AE0062.this);
                        asyncThreadPool.execute(webServiceTool);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

    @Override
    public void onResultReceived(final String retJson, final String wsMethod) {
        // The method name is not checked because commitUnionApply is the only request this screen
        // sends, so every reply belongs to it.
        if (!StringUtil.isEquals(retJson, "SYSTEM_ERR")) {
            showErrorMsg("提交成功");
            // Returns to the previous screen once the reply is anything other than SYSTEM_ERR.
            onBackPressed();
        } else {
            showErrorMsg("提交失败");
            Toast.makeText(AE0062.this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }
}
