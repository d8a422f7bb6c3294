/*
 * A search screen that hands the typed keyword back to the screen that opened it, then closes.
 */
package cn.com.fenlatro.xiaoqi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import zhijiaoyun.ent.a.R;

/**
 * 共通检索画面: the keyword goes back with result code 1 under "FT-XIAOQI_WS".
 */
public class CommonSearch extends BaseActivity {

    private EditText metSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search);
        metSearch = (EditText) findViewById(R.id.etSearch);
        // The search button is the only view wired to onClick, so every click here returns a
        // result.
        findViewById(R.id.ibSearch).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // The keyword is trimmed, so text made only of spaces comes back as an empty string.
        data.putExtra("FT-XIAOQI_WS", metSearch.getText().toString().trim());
        // The caller must match result code 1, not RESULT_OK.
        setResult(1, data);
        finish();
    }
}
