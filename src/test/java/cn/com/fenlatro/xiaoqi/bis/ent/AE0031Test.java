/*
 * Exercises the resource upload form against the stub server that ServerTestBase keeps. Small
 * helpers stand in for the user: pick answers the form's pick intent with a file or content Uri,
 * chooseMajors runs the majors chooser and routes its result back, and uploadConfirmed taps upload
 * and confirms. Tests then read the form's widgets, toasts and dialogs, or the resources the
 * server stored. They cover a full upload that feeds the resource list, file size limits, the rule
 * for "all" majors, empty-field checks, failed or refused uploads, and cancelling with back.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

import zhijiaoyun.ent.a.R;

public class AE0031Test extends ServerTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The gallery's content provider, as the device has it: a Uri's file path under "_data". */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {uri.getQueryParameter("path")});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Hands the form out only after its source label holds text, so a test never acts on a form
     * whose startup values are still empty.
     */
    private AE0031 openForm(Intent intent) throws Exception {
        AE0031 form = open(AE0031.class, intent);
        TextView resFrom = form.findViewById(R.id.tvResFrom);
        await(() -> resFrom.getText().length() > 0);
        return form;
    }

    private File file(String name, String seed) throws Exception {
        File f = new File(folder.getRoot(), name);
        // The copy puts the seed's bytes under a new name, so the form sees, for example,
        // plant.png while showing workshop.png's picture; REPLACE_EXISTING keeps a second copy
        // under the same name from failing.
        Files.copy(new File("stubs/data/files/" + seed).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    private File sized(String name, long size) throws Exception {
        File f = new File(folder.getRoot(), name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength alone fixes the size, which is all the size limits are tested against: for
            // example, 5000000 bytes for the rejected picture and 4999999 for the kept one.
            raf.setLength(size);
        }
        return f;
    }

    /** Picks item 0 (picture) or 1 (video); the gallery answers with the Uri. */
    private static void pick(AE0031 form, int item, Uri uri) {
        // Tapping the picture opens a dialog whose item 0 or 1 chooses the kind of file to pick.
        form.findViewById(R.id.ivImg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The started activity must be a pick, and its answer carries only the Uri as data.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Opens the majors chooser from the form, taps the rows, submits and hands back the result. */
    private static AE0031ChooseSch chooseMajors(AE0031 form, int... positions) {
        form.findViewById(R.id.tvSch).performClick();
        Intent choose = startedScreen(form, AE0031ChooseSch.class);
        AE0031ChooseSch chooser = open(AE0031ChooseSch.class, choose);
        ListView list = chooser.findViewById(R.id.lvList);
        for (int position : positions) {
            row(list, position).performClick();
        }
        chooser.findViewById(R.id.btnSubmit).performClick();
        // An empty submit leaves the chooser open, so a result is routed back only when the
        // chooser finishes; the chooser is returned either way so callers can read its rows.
        if (chooser.isFinishing()) {
            shadowOf(form).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        }
        return chooser;
    }

    private static void fill(AE0031 form, String title, String contents) {
        ((EditText) form.findViewById(R.id.etResTitle)).setText(title);
        ((EditText) form.findViewById(R.id.etContents)).setText(contents);
    }

    /** A form with a picture, all majors, a title and an introduction. */
    private AE0031 filledForm() throws Exception {
        AE0031 form = openForm(intent(AE0031.class));
        pick(form, 0, Uri.fromFile(file("plant.png", "workshop.png")));
        chooseMajors(form, 0);
        fill(form, "标题", "介绍");
        return form;
    }

    private static void uploadConfirmed(AE0031 form) {
        // Upload first asks for confirmation, and the positive button is what starts sending.
        form.findViewById(R.id.btnUpload).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirmation posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The failure message shows, the progress dialog closes and the form stays. */
    private static void uploadFailsAndFormStays(AE0031 form) throws InterruptedException {
        // Clearing the toast record keeps an earlier toast from satisfying the wait below.
        ShadowToast.reset();
        uploadConfirmed(form);
        await(() -> "上传失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The checks below wait for the remaining failure handling to settle before reading the
        // progress dialog and the form.
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void uploadedPictureClosesFormAndResourceListReloadsWithIt() throws Exception {
        AE0030 resources = open(AE0030.class, intent(AE0030.class));
        ListView list = resources.findViewById(R.id.lvResourcesList);
        // The list starts with one page of three resources; after the upload it still shows three,
        // with the new one first.
        await(() -> rows(list) == 3);
        resources.findViewById(R.id.ibAddOrEdit).performClick();
        // The intent that started the form is kept so the form's result can be returned to the
        // list against it below.
        Intent add = startedScreen(resources, AE0031.class);
        AE0031 form = openForm(add);

        pick(form, 0, Uri.fromFile(file("plant.png", "workshop.png")));
        await(() -> showsPicture(form.findViewById(R.id.ivImg), 160));
        // Row 1 is the first single major, so the label counts one and the stored resource gets
        // S101.
        chooseMajors(form, 1);
        assertEquals("1个专业", ((TextView) form.findViewById(R.id.tvSch)).getText().toString());

        form.findViewById(R.id.tvDiscussAvailable).performClick();
        AE0031CommentAvailable comment = open(AE0031CommentAvailable.class,
                startedScreen(form, AE0031CommentAvailable.class));
        // Comments start as allowed: only the yes row has the end drawable, and tapping no turns
        // the stored flag into "0".
        assertNotNull(((TextView) comment.findViewById(R.id.tvYes)).getCompoundDrawablesRelative()[2]);
        assertNull(((TextView) comment.findViewById(R.id.tvNo)).getCompoundDrawablesRelative()[2]);
        comment.findViewById(R.id.tvNo).performClick();
        // The comment screen's result code and data are passed to the form against the intent it
        // was started for.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertEquals("不可以", ((TextView) form.findViewById(R.id.tvDiscussAvailable)).getText().toString());

        fill(form, "新车间照片", "数控车间新貌");
        uploadConfirmed(form);
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        shadowOf(resources).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        await(() -> rows(list) == 3 && "新车间照片".equals(text(row(list, 0), R.id.tvResTitle)));
        assertEquals(1, list.getFooterViewsCount());

        // The server starts with three resources, so index 3 is the one this upload added.
        StubServer.Resource stored = server.data.resources.get(3);
        assertEquals("png", stored.resFileType);
        assertEquals("plant.png", stored.fileName);
        // 203 is the type code that AE0032Test opens as a picture resource; the source "01" is the
        // default the form showed, while the chooser's second choice is "02".
        assertEquals("203", stored.resFileTypeId);
        assertEquals("0", stored.discussFlg);
        assertEquals("01", stored.resFrom);
        assertEquals(java.util.List.of("S101"), stored.schIds);
        assertTrue(stored.savePath.endsWith(".png"));
    }

    @Test
    public void videoFromContentUriShowsFrameAndSizeLimitsRejectAtLimit() throws Exception {
        AE0031 form = openForm(intent(AE0031.class));
        Robolectric.buildContentProvider(Gallery.class).create("gallery");

        File video = file("line.mp4", "line.mp4");
        Bitmap frame = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888);
        // The retriever returns this 96 by 64 frame for the video's path, so the preview check
        // uses a width of 96.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000, frame);
        pick(form, 1, Uri.parse("content://gallery/video/1?path=" + video.getPath()));
        assertTrue(showsPicture(form.findViewById(R.id.ivImg), 96));

        // Exactly 50000000 bytes is already refused for a video, and exactly 5000000 for a
        // picture; 4999999 below is one byte under that limit and passes.
        pick(form, 1, Uri.fromFile(sized("big.mp4", 50000000)));
        assertEquals("文件大小不能超过50M", ShadowToast.getTextOfLatestToast());
        pick(form, 0, Uri.fromFile(sized("big.png", 5000000)));
        assertEquals("图片大小不能超过5M", ShadowToast.getTextOfLatestToast());
        // The rejected picks leave the earlier preview in place, yet the upload below reports that
        // there is no file to send.
        assertTrue("preview kept", showsPicture(form.findViewById(R.id.ivImg), 96));
        fill(form, "标题", "介绍");
        chooseMajors(form, 0);
        ShadowToast.reset();
        uploadConfirmed(form);
        assertEquals("rejected file not kept", "上传文件不能为空", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        pick(form, 0, Uri.fromFile(sized("small.png", 4999999)));
        assertNull("under the limit is kept", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void majorsAllClearsOthersAndOthersClearAll() throws Exception {
        AE0031 form = openForm(intent(AE0031.class));
        // With no row tapped, submit does not finish the chooser, so nothing reaches the form.
        AE0031ChooseSch chooser = chooseMajors(form);
        assertFalse("submit with none stays", chooser.isFinishing());

        // Tapping "all" (row 0) and then a single major (row 1) unchecks "all", leaving one major.
        chooser = chooseMajors(form, 0, 1);
        assertEquals("1个专业", ((TextView) form.findViewById(R.id.tvSch)).getText().toString());
        ListView list = chooser.findViewById(R.id.lvList);
        assertFalse(((CheckBox) row(list, 0)).isChecked());

        // Tapping row 2 and then "all" clears the single rows, so only "all" stays checked and the
        // label reads "全部".
        chooser = chooseMajors(form, 2, 0);
        list = chooser.findViewById(R.id.lvList);
        assertTrue(((CheckBox) row(list, 0)).isChecked());
        assertFalse(((CheckBox) row(list, 1)).isChecked());
        assertFalse(((CheckBox) row(list, 2)).isChecked());
        assertEquals("全部", ((TextView) form.findViewById(R.id.tvSch)).getText().toString());

        // Starting from "all", the taps end with rows 1 and 2 counted as two majors.
        chooseMajors(form, 0, 1, 2);
        assertEquals("2个专业", ((TextView) form.findViewById(R.id.tvSch)).getText().toString());
    }

    @Test
    public void emptyFieldsAreEachMarkedAndNothingIsSent() throws Exception {
        AE0031 form = openForm(intent(AE0031.class));
        // Uploading an untouched form reports each empty field: a toast for the file, hints for
        // the title and introduction, and red text on the majors label. No progress dialog means
        // no upload was started.
        uploadConfirmed(form);
        assertEquals("上传文件不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("资源标题不能为空", ((EditText) form.findViewById(R.id.etResTitle)).getHint().toString());
        TextView sch = form.findViewById(R.id.tvSch);
        assertEquals("上传至专业不能为空", sch.getText().toString());
        assertEquals(form.getResources().getColor(R.color.red), sch.getCurrentTextColor());
        assertEquals("资源介绍不能为空", ((EditText) form.findViewById(R.id.etContents)).getHint().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        assertFalse(form.isFinishing());
    }

    @Test
    public void failedUploadOrRefusedSaveShowsToastAndClosesDialog() throws Exception {
        AE0031 form = filledForm();
        server.stop();
        uploadFailsAndFormStays(form);

        // The partnerships ended meanwhile, so the server refuses to share with "all" of them.
        BaseActivity.serverUrl = server.start(0);
        server.data.schools.forEach(school -> school.union = false);
        uploadFailsAndFormStays(form);
        // Neither failure stored anything; the three resources the server started with are all
        // there is.
        assertEquals(3, server.data.resources.size());
    }

    @Test
    public void backDuringUploadOffersToCancelIt() throws Exception {
        AE0031 form = filledForm();
        // A loopback socket that never answers keeps the upload waiting, so the progress dialog
        // can be backed out of.
        try (ServerSocket silent = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            BaseActivity.serverUrl = "http://127.0.0.1:" + silent.getLocalPort();
            uploadConfirmed(form);
            android.app.Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Back on the progress dialog asks before cancelling instead of closing the dialog at
            // once.
            progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            android.app.AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否取消上传？", shadowOf(cancel).getMessage().toString());
            cancel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(progress.isShowing());
            settle();
            assertFalse(form.isFinishing());
        }
    }
}
