/*
 * Drives the upload form's source field through its chooser screen and back. The form starts
 * showing "原创", and a tap starts the chooser, whose two rows mark the current source with an end
 * drawable. Tapping the second row finishes the chooser with RESULT_OK and a code object carrying
 * subCd "02". Once that result reaches the form, its label reads "转载", and a chooser opened again
 * from it marks the second row instead.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.ent.dto.we0030.We0030SimpleMCodeDto;

import org.junit.Test;

import zhijiaoyun.ent.a.R;

public class AE0031ChooseFromTest extends ServerTestBase {

    @Test
    public void sourceChosenFromUploadFormComesBackChecked() throws Exception {
        AE0031 form = open(AE0031.class, intent(AE0031.class));
        TextView resFrom = form.findViewById(R.id.tvResFrom);
        await(() -> "原创".equals(resFrom.getText().toString()));
        resFrom.performClick();
        Intent choose = startedScreen(form, AE0031ChooseFrom.class);

        AE0031ChooseFrom chooser = open(AE0031ChooseFrom.class, choose);
        ListView list = chooser.findViewById(R.id.lvResFrom);
        assertEquals(2, list.getAdapter().getCount());
        TextView first = (TextView) row(list, 0);
        TextView second = (TextView) row(list, 1);
        assertEquals("原创", first.getText().toString());
        // Index 2 of the relative compound drawables is the end drawable, and only the checked row
        // has one.
        assertNotNull("current choice checked", first.getCompoundDrawablesRelative()[2]);
        assertNull(second.getCompoundDrawablesRelative()[2]);

        second.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("02", ((We0030SimpleMCodeDto) result.getSerializableExtra("resFrom")).subCd);
        // Robolectric does not route the result by itself, so it is handed to the form against the
        // intent that started the chooser.
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, result);
        assertEquals("转载", resFrom.getText().toString());

        resFrom.performClick();
        list = open(AE0031ChooseFrom.class, startedScreen(form, AE0031ChooseFrom.class)).findViewById(R.id.lvResFrom);
        assertNull(((TextView) row(list, 0)).getCompoundDrawablesRelative()[2]);
        assertNotNull(((TextView) row(list, 1)).getCompoundDrawablesRelative()[2]);
    }
}
