/*
 * Lists the majors of the first school passed in under the "schList" extra as tappable rows, keeps
 * the user's choice in each major DTO's isSelected flag, and returns the same list as the activity
 * result. onIcCreate runs initView before initData because initData attaches the adapter to the
 * list view that initView finds. Row taps change the DTO flags and then redraw every row from
 * them, so the flags, not the checkbox widgets, hold the selection. The row with an empty majorId
 * acts as an "all" entry at index 0: choosing it clears the others, and choosing any other row
 * clears it.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.constants.modules.AE003xConst;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030MajorDto;
import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030SchDto;
import cn.com.fenlatro.xiaoqi.util.StringUtil;

import java.io.Serializable;
import java.util.List;

import zhijiaoyun.ent.a.R;

/**
 * 选择所属学校的画面
 */
public class AE0031ChooseSch extends CmpBaseActivity implements AE003xConst, AE003xConst.IntentKey {

    private ImageButton mibBackOrMenu;
    private TextView mtvTitle;
    private ListView mlvSchList;
    private Button mbtnSubmit;

    private MajorAdapter mSchAdapter;
    /**
     * Kept so the submit button can return the whole list, including the isSelected flags that the
     * adapter changes on its majors.
     */
    private List<We0030SchDto> mSchList;

    /**
     * Number of flagged majors found by the submit handler; it only grows, by one for each flagged
     * row on each submit tap.
     */
    private int mSelectedCount;

    @Override
    public void onIcCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ae0031_choose_sch);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setOnClickListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 取得画面传值
        @SuppressWarnings("unchecked")
        List<We0030SchDto> schList = (List<We0030SchDto>) getIntent().getSerializableExtra("schList");
        // The adapter reads schList.get(0), so this extra must hold a non-null list with at least
        // one school, or building the adapter throws.
        mSchList = schList;

        // 准备数据
        mSchAdapter = new MajorAdapter(schList);
        mlvSchList.setAdapter(mSchAdapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mlvSchList = (ListView) findViewById(R.id.lvList);
        mibBackOrMenu = (ImageButton) findViewById(R.id.ibBackOrMenu);
        mtvTitle = (TextView) findViewById(R.id.tvTitle);
        mtvTitle.setText(getResources().getString(R.string.title_activity_ae0031_choose_sch));
        mbtnSubmit = (Button) findViewById(R.id.btnSubmit);
    }

    @Override
    public void setOnClickListener() {
        mibBackOrMenu.setOnClickListener(this);
        mbtnSubmit.setOnClickListener(this);
    }

    /**
     * Adapter over the majors of one school; each row is a CheckBox whose box graphic is hidden
     * and replaced by a trailing orange checkmark shown only for selected majors.
     */
    private class MajorAdapter extends BaseAdapter {

        private List<We0030MajorDto> majorList;

        private MajorAdapter(List<We0030SchDto> schList) {
            // Only the first school's majors are shown, and this is that school's own list, so
            // flag changes made here are what submit sends back.
            majorList = schList.get(0).majorList;
        }

        @Override
        public int getCount() {
            return majorList.size();
        }

        @Override
        public Object getItem(int position) {
            return majorList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBox chkMajor;
            if (convertView == null) {
                chkMajor = new CheckBox(getActivity());
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ae003x_list_line_hight));
                chkMajor.setLayoutParams(lp);
                chkMajor.setGravity(Gravity.CENTER_VERTICAL);
                chkMajor.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_between_20), 0, getResources().getDimensionPixelSize(R.dimen.margin_between_20), 0);
                chkMajor.setSingleLine();
                // A transparent button drawable hides the standard box; the selection is shown by
                // the right-hand checkmark set further down instead.
                chkMajor.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                chkMajor.setTextSize(14f);
                convertView = chkMajor;
            } else {
                chkMajor = (CheckBox) convertView;
            }

            We0030MajorDto majorDto = (We0030MajorDto) getItem(position);
            chkMajor.setText(majorDto.majorNm);
            // The tag carries majorId so the click listener can match the row to its DTO; an empty
            // id marks the "all" row.
            chkMajor.setTag(majorDto.majorId);

            // Both branches set the checked state and the drawable, because a recycled view may
            // still show the previous row's state.
            if (majorDto.isSelected) {
                chkMajor.setChecked(true);
                chkMajor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.common_icon_orange_checkmark, 0);
            } else {
                chkMajor.setChecked(false);
                chkMajor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            chkMajor.setOnClickListener(new OnMajorClickListener());

            return convertView;
        }

        /**
         * Handles a row tap. A CheckBox toggles its checked state before onClick runs, so
         * isChecked() is the state after the tap. Example with rows [all(""), A, B] and A
         * unchecked: the tap on A leaves it checked with a non-empty tag, so row 0 is cleared, the
         * loop finds A at index 1 and flags it, and the redraw shows only A ticked. Tapping "all"
         * instead flags row 0 and clears rows 1 and 2.
         */
        private class OnMajorClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {

                CheckBox chk = (CheckBox) v;

                // 选中
                if (chk.isChecked()) {

                    // 频道选"全部"
                    if (StringUtil.isEmpty((String) chk.getTag())) {

                        ((We0030MajorDto) getItem(0)).isSelected = true;

                        for (int i = 1; i < getCount(); i++) {
                            ((We0030MajorDto) getItem(i)).isSelected = false;
                        }
                    }
                    // 频道选各个选项
                    else {
                        // 去掉"全部"选项的选中
                        ((We0030MajorDto) getItem(0)).isSelected = false;

                        // 点击的频道选中
                        chk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.common_icon_orange_checkmark, 0);
                        // Searches from index 1 for the DTO with the tapped majorId and flags only
                        // that one; other specific majors keep their flags, so several can be
                        // selected together.
                        for (int i = 1; i < getCount(); i++) {
                            We0030MajorDto dto = (We0030MajorDto) getItem(i);
                            boolean isChecked = StringUtil.isEquals(dto.majorId, (String) chk.getTag());
                            if (isChecked) {
                                chk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.common_icon_orange_checkmark, 0);
                                dto.isSelected = true;
                                break;
                            }
                        }
                    }
                }
                // 取消选中
                else {
                    // 频道选"全部"
                    if (StringUtil.isEmpty((String) chk.getTag())) {
                        chk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        ((We0030MajorDto) getItem(0)).isSelected = false;
                        // Returns before notifyDataSetChanged, so in this case only the tapped
                        // view is updated directly.
                        return;
                    } else {

                        // 取消该选项的选中状态
                        for (int i = 1; i < getCount(); i++) {
                            We0030MajorDto dto = (We0030MajorDto) getItem(i);
                            boolean isChecked = StringUtil.isEquals(dto.majorId, (String) chk.getTag());
                            if (isChecked) {
                                chk.setChecked(false);
                                chk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                dto.isSelected = false;
                                break;
                            }
                        }
                    }
                }

                // Rebinds every visible row from the DTO flags, which also redraws rows whose flag
                // changed without their view being touched, such as the "all" row.
                notifyDataSetChanged();

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBackOrMenu:
                finish();
                break;

            // Returns only when at least one major is flagged, sending the full school list with
            // RESULT_OK; with none flagged the screen stays open.
            case R.id.btnSubmit:
                int majorNum = mSchAdapter.getCount();
                for (int i = 0; i < majorNum; i++) {
                    We0030MajorDto majorDto = (We0030MajorDto) mSchAdapter.getItem(i);
                    if (majorDto.isSelected) {
                        mSelectedCount += 1;
                    }
                }
                if (mSelectedCount > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("schList", (Serializable) mSchList);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;

            default:
                break;
        }

    }

}
