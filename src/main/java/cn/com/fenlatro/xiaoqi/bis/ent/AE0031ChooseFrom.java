/*
 * Lists the resource sources handed in by the upload screen and returns the one the user taps.
 * initData reads the list and the previous choice from the intent and builds a ResFromAdapter,
 * which puts a checkmark on the row whose subCd matches the previous choice. Tapping a row sets
 * RESULT_OK with that entry under "resFrom" and finishes. The back button finishes without setting
 * a result, so the caller sees a cancel and keeps its selection.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030SimpleMCodeDto;
import cn.com.fenlatro.xiaoqi.util.StringUtil;

import java.util.List;

import zhijiaoyun.ent.a.R;

// 选择资料来源
public class AE0031ChooseFrom extends CmpBaseActivity{

	private ImageButton mibBackOrMenu, mibAddOrEdit;
	private TextView mtvTitle;
	private ListView mlvResFromList;

	@Override
	public void initData(Bundle savedInstanceState) {

		Intent intent = getIntent();
		List<We0030SimpleMCodeDto> resFromList = (List<We0030SimpleMCodeDto>) intent.getSerializableExtra("resFrom");
		We0030SimpleMCodeDto lastSelected = (We0030SimpleMCodeDto) intent.getSerializableExtra("lastSelected");

		// With no previous choice, a null ID is passed instead of reading subCd from a null
		// object.
		if (lastSelected == null) {
			mlvResFromList.setAdapter(new ResFromAdapter(this, resFromList, null));
		} else {
			mlvResFromList.setAdapter(new ResFromAdapter(this, resFromList, lastSelected.subCd));
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mlvResFromList = (ListView) findViewById(R.id.lvResFrom);
		mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
		mtvTitle = (TextView) findViewById(R.id.tvTitle);
		mtvTitle.setText(getResources().getString(R.string.title_activity_ae0031_choose_from));
		mibAddOrEdit = (ImageButton) findViewById(R.id.ibAddOrEdit);
		mibAddOrEdit.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setOnClickListener() {
		mibBackOrMenu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.ibBackOrMenu:
				this.finish();
				break;

		}
	}

	@Override
	public void onIcCreate(Bundle savedInstanceState) {
		// Views are looked up before initData, which needs the list view to attach its adapter.
		setContentView(R.layout.activity_ae0031_choose_from);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setOnClickListener();
	}


/**
 * Builds each row as a plain TextView and holds the host activity so a row click can finish it.
 */
private class ResFromAdapter extends BaseAdapter implements View.OnClickListener {

	BaseActivity activity;
	List<We0030SimpleMCodeDto> resFromList;
	String lastSelectId;

	private ResFromAdapter(BaseActivity activity, List<We0030SimpleMCodeDto> resFromList, String lastSelectId) {


		this.activity = activity;
		this.resFromList = resFromList;
		this.lastSelectId = lastSelectId;
	}

	@Override
	public int getCount() {
		return resFromList.size();
	}

	@Override
	public Object getItem(int position) {
		return resFromList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the row ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvResFrom;

		// A recycled row is reused as it is, and only new rows get their size, gravity and
		// padding. Text, checkmark, tag and listener are set again for every position.
		if (convertView == null) {
			tvResFrom = new TextView(activity);
			tvResFrom.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			tvResFrom.setHeight(getResources().getDimensionPixelSize(R.dimen.ae003x_list_line_hight));
			tvResFrom.setGravity(Gravity.CENTER_VERTICAL);
			tvResFrom.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_between_20), 0, getResources().getDimensionPixelSize(R.dimen.margin_between_20), 0);
		} else {
			tvResFrom = (TextView) convertView;
		}

		tvResFrom.setText(resFromList.get(position).subNm);

        // 打圈勾
        if (StringUtil.isEquals(resFromList.get(position).subCd,lastSelectId)) {
            tvResFrom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.common_icon_orange_checkmark, 0);
        } else {
            tvResFrom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The entry is stored on the view as its tag, which onClick reads back.
        tvResFrom.setTag(resFromList.get(position));
		tvResFrom.setOnClickListener(this);

		return tvResFrom;
	}

	@Override
	public void onClick(View v) {
        // Returns the tapped entry and closes the chooser in one step, with no separate confirm.
        Intent intent = new Intent();
        intent.putExtra("resFrom", (We0030SimpleMCodeDto) v.getTag());
		setResult(RESULT_OK, intent);
		activity.finish();
	}

}
}
