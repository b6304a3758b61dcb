/*
 * Robolectric tests that drive MainActivity the way a user would: tap a list row, tap an option in
 * the dialog it opens, then check toasts, the shadow DownloadManager, content resolver inserts and
 * the banner's visibility. Each test gets a freshly set-up activity from startApp. The tests
 * create files in the public Downloads folder to switch a song from missing to downloaded. Each
 * option tap reopens the dialog with tapRow, because a handled option may close it.
 */
package pro.you.arturpirozhkov.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import pro.you.arturpirozhkov.audio.CustomDialogs.DownloadDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built like the click handler's name for row 0: English name "Артур Пирожков - Алкоголичка "
     * plus "(" plus an empty second name plus ").mp3", which gives the empty parentheses.
     */
    private static final String FIRST_FILE = "Артур Пирожков - Алкоголичка ().mp3";

    private MainActivity activity;
    private ListView list;

    @Before
    public void startApp() {
        // setup() runs create, start, resume and visible, so the list is attached and filled
        // before a test touches it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.surah_list);
    }

    private Dialog tapRow(int position) {
        // The view argument can be null because MainActivity's listener reads only the position.
        // The result is the dialog that the click has just shown.
        list.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The option is a view id from the dialog's own layout.
     */
    private static void tap(Dialog dialog, int option) {
        dialog.findViewById(option).performClick();
    }

    private static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * mkdirs is needed because the folder may not exist yet. The assertion on createNewFile fails
     * the test if the file was already there.
     */
    private static File putInDownloads(String fileName) throws IOException {
        downloads().mkdirs();
        File file = new File(downloads(), fileName);
        assertTrue(file.createNewFile());
        return file;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheSongListAndATapOpensTheSongsDialog() {
        // The adapter has 17 songs. Row 2's name has no trailing space before "(", unlike row 0's.
        assertEquals(17, list.getCount());
        Dialog dialog = tapRow(2);
        assertTrue(dialog.isShowing());
        assertEquals("Артур Пирожков Запутался().mp3", ((DownloadDialog) dialog).fileName);
    }

    @Test
    public void rowShowsItsTextsAndWhetherItsFileIsDownloaded() throws IOException {
        // A null convertView makes the adapter inflate a new row. Passing that row back later
        // checks that a reused row has its status rebound.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Артур Пирожков - Алкоголичка ", text(row, R.id.surah_name_eng));
        assertEquals("Verses: 878", text(row, R.id.surah_versus));
        assertEquals("Online", text(row, R.id.surah_download_status));

        putInDownloads(FIRST_FILE);
        row = list.getAdapter().getView(0, row, list);
        assertEquals("Downloaded", text(row, R.id.surah_download_status));
    }

    @Test
    public void downloadEnqueuesTheSongIntoDownloadsOnlyWhileItIsMissing() throws IOException {
        Dialog dialog = tapRow(0);
        tap(dialog, R.id.download_option);
        ShadowDownloadManager downloadManager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloadManager.getRequestCount());
        DownloadManager.Request request = downloadManager.getRequest(0);
        // The request URL is the download_url resource, here the local prefix, followed by the
        // encoded file name.
        assertEquals("http://localhost:8080/" + Uri.encode(FIRST_FILE), shadowOf(request).getUri().toString());
        assertEquals(new File(downloads(), FIRST_FILE).getPath(), shadowOf(request).getDestination().getPath());
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Once the file exists, the same tap must only show a toast, so the request count stays at
        // 1.
        putInDownloads(FIRST_FILE);
        tap(tapRow(0), R.id.download_option);
        assertEquals("Looks like this Surah is already downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloadManager.getRequestCount());
    }

    @Test
    public void setAsSoundNeedsTheFileThenSetsThatDefaultSound() throws IOException {
        // With no file yet, the option refuses and shows the download hint.
        tap(tapRow(0), R.id.set_ringtone_option);
        assertEquals("Before using, Please first download this file", ShadowToast.getTextOfLatestToast());

        File song = putInDownloads(FIRST_FILE);
        // Each option id is paired with the RingtoneManager type it must set.
        int[][] options = {
                {R.id.set_ringtone_option, RingtoneManager.TYPE_RINGTONE},
                {R.id.set_notification_option, RingtoneManager.TYPE_NOTIFICATION},
                {R.id.set_alarm_option, RingtoneManager.TYPE_ALARM}};
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Each successful option inserts exactly one row, so insert statement i belongs to option
        // i.
        for (int i = 0; i < options.length; i++) {
            tap(tapRow(0), options[i][0]);
            assertEquals("Changes Saved Successfully", ShadowToast.getTextOfLatestToast());
            ShadowContentResolver.InsertStatement entry = resolver.getInsertStatements().get(i);
            assertEquals(song.getAbsolutePath(), entry.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
            // the host numbers inserted rows from 1
            assertEquals(Uri.withAppendedPath(entry.getUri(), String.valueOf(i + 1)),
                    RingtoneManager.getActualDefaultRingtoneUri(activity, options[i][1]));
        }
    }

    @Test
    public void bannerIsGoneOnceTheAdFailsToLoad() {
        // Only create() runs here, so the banner can be checked before any ad result arrives.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        View banner = controller.get().findViewById(R.id.ad_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
