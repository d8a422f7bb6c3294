/*
 * Tests the application form AE0062, opened for school S201 with its name passed in. Filling in
 * the title and comment and pressing commit shows a confirmation dialog. Its positive button sends
 * the application and closes the form, after which the AE0060 list shows the school's changed
 * status. An empty field gives a toast and no dialog, and a stopped server leaves the form open
 * with its text.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zhijiaoyun.ent.a.R;

public class AE0062Test extends ServerTestBase {

    /**
     * Passes the same two extras that AE0061 puts on its intent to this screen.
     */
    private AE0062 openForm() {
        return open(AE0062.class, intent(AE0062.class).putExtra("XQ_SCH_ID", "S201")
                .putExtra("schNm", "北方汽车职业技术学院"));
    }

    private static void fill(AE0062 activity, String title, String comment) {
        ((EditText) activity.findViewById(R.id.etApplyTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.etApplyComment)).setText(comment);
        // Only sets the fields and presses commit; each caller then checks for a dialog or a
        // toast.
        activity.findViewById(R.id.btnCommitApply).performClick();
    }

    @Test
    public void confirmedApplicationClosesFormAndSchoolShowsApplied() throws Exception {
        AE0062 activity = openForm();
        assertEquals("北方汽车职业技术学院", text(activity.getWindow().getDecorView(), R.id.tvSchName));
        fill(activity, "实习合作", "希望接收机电专业学生实习。");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定提交合作申请吗？", org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sending is asynchronous, so the test waits for the form to finish instead of asserting
        // it right away.
        await(activity::isFinishing);

        ListView list = open(AE0060.class, intent(AE0060.class)).findViewById(R.id.lvSch);
        // Three rows is one full page, since the server pages by three.
        await(() -> rows(list) == 3);
        assertEquals("北方汽车职业技术学院", text(row(list, 0), R.id.tvSchNm));
        // The server marks a school it took an application for as applied, which is why row 0 now
        // shows a different status from row 1.
        assertEquals("已申请合作", text(row(list, 0), R.id.tvSchStatus));
        assertEquals("未合作", text(row(list, 1), R.id.tvSchStatus));
    }

    @Test
    public void emptyTitleOrCommentShowsMessageAndSendsNothing() {
        AE0062 activity = openForm();
        fill(activity, "", "希望合作");
        assertEquals("申请内容不能为空", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog means nothing can have been sent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Clears the last toast so the next check cannot pass on the toast from the first fill.
        ShadowToast.reset();
        fill(activity, "实习合作", "");
        assertEquals("申请内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failingServerKeepsFormAndItsText() throws Exception {
        // Stopped before the form opens, so the submit call cannot reach the server.
        server.stop();
        AE0062 activity = openForm();
        fill(activity, "实习合作", "希望合作");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open and keeps what was typed, so the user can try again.
        assertFalse(activity.isFinishing());
        assertEquals("实习合作", ((EditText) activity.findViewById(R.id.etApplyTitle)).getText().toString());
    }
}
