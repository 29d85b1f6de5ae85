/*
 * Registers an in-memory MediaStore provider holding five videos whose empty files exist under
 * external storage, then drives lstMainActivity and the screens it starts: the player, the video
 * list, settings and the status list. open grants storage permissions when asked, builds the main
 * screen and waits until its dataHolder is filled; the folders, counts and sizes asserted later
 * all derive from the provider rows set in fixture. Helpers find a visible row by its text, take
 * the next started intent and check its target, and press a dialog's positive button, while
 * deletions are checked directly on the provider's rows. GroupRegistry.groups is emptied before
 * each test, and the folder interstitial flag is cleared after.
 */
package com.tornetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetor.lstactivity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdConfig;
import unnamed.GroupRegistry;
import unnamed.PreferenceHelper;
import unnamed.VideoItem;

/**
 * The main screen over videos that a registered MediaStore lists: folders, search, selection, last
 * play, settings, statuses and videos handed over by other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {

    /** The MediaStore: rows of _id, _data, title, _display_name, _size, bucket_display_name. */
    public static class Media extends ContentProvider {
        static final List<String> COLS = Arrays.asList("_id", "_data", "title", "_display_name", "_size", "bucket_display_name");
        public final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Answers in the caller's projection order. A URI whose last segment is all digits returns
         * only the row with that _id, and any other URI returns every row; selection, arguments
         * and sort order are ignored. For example, a URI ending in /4 yields just the cat row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = uri.getLastPathSegment();
            for (Object[] row : rows) {
                if (!id.matches("\\d+") || id.equals(row[0])) {
                    Object[] out = new Object[projection.length];
                    // Each projection name is looked up in COLS, so a projection of _data, _id
                    // gives exactly those two columns of each row, in that order.
                    for (int i = 0; i < out.length; i++) out[i] = row[COLS.indexOf(projection[i])];
                    cursor.addRow(out);
                }
            }
            return cursor;
        }

        /**
         * Only the selection _data=? is honoured, removing the rows whose path equals the
         * argument. Returns how many rows went; any other selection removes none.
         */
        @Override public int delete(Uri uri, String sel, String[] args) {
            int n = rows.size();
            rows.removeIf(r -> sel.equals("_data=?") && r[1].equals(args[0]));
            return n - rows.size();
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Static so that fixture, video and the tests all reach the provider registered for the
     * current test.
     */
    public static Media media;

    /** Five videos in four folders: Movies (2), 0, Camera, Download. */
    @Before
    public void setUp() throws Exception {
        fixture();
    }

    public static void fixture() throws Exception {
        // Registered under MediaStore.AUTHORITY so the content resolver's media queries and
        // deletes reach this instance.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Movies holds 1048576 + 524288 bytes, which the properties dialog later shows as part of
        // 1.5 MB.
        video("1", "Movies", "beach", 1048576);
        video("2", "Movies", "party", 524288);
        // Bucket "0" is the one the main screen lists as Internal Memory.
        video("3", "0", "clip", 1000);
        video("4", "Camera", "cat", 2000);
        video("5", "Download", "dog", 3000);
        // Emptied so that the scan, not an earlier test, fills the registry.
        GroupRegistry.groups = new ArrayList<>();
    }

    @After
    public void tearDown() {
        // The flag is static, so it is cleared after foldersAreListedAndOpenTheirVideoList turns
        // it on.
        AdConfig.isInterFolder = false;
    }

    public static File video(String id, String bucket, String title, long size) throws Exception {
        // The file is created empty at bucket/title.mp4 under external storage. The row carries
        // its path and name plus the given size, which need not match the empty file.
        File file = new File(Environment.getExternalStorageDirectory(), bucket + "/" + title + ".mp4");
        file.getParentFile().mkdirs();
        file.createNewFile();
        media.rows.add(new Object[]{id, file.getPath(), title, file.getName(), size, bucket});
        return file;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen once the scan has been delivered, with or without storage permission. */
    public static lstMainActivity main(boolean granted) throws Exception {
        return open(granted, new Intent()).get();
    }

    public static ActivityController<lstMainActivity> open(boolean granted, Intent intent) throws Exception {
        if (granted) {
            // Granted on the application before the activity is built, so its permission check
            // sees them at creation.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
        ActivityController<lstMainActivity> main = Robolectric.buildActivity(lstMainActivity.class, intent).setup().windowFocusChanged(true);
        // Without permission no scan result is expected, so the wait ends at once.
        await(() -> !granted || main.get().dataHolder != null);
        return main;
    }

    /** Lets the main looper run until done, for work of other threads (the scan, the search filter). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with settle(50) between checks. It returns even if done never
        // turns true, and the caller's asserts then fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppStartTest.settle(50);
    }

    /** The row view of the list whose text view viewId shows text. */
    public static View row(RecyclerView list, int viewId, String text) {
        // Only attached children are searched, so a row outside the laid-out area throws as if it
        // were absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    public static Intent started(Activity activity, Class<?> cls) {
        // Consumes the intent, so the next call sees the one started after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Presses the positive button of the latest dialog, which must be the appcompat AlertDialog,
     * then drains the looper so that work the button posted has run.
     */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void foldersAreListedAndOpenTheirVideoList() throws Exception {
        lstMainActivity main = main(true);
        RecyclerView list = main.recyclerView;
        // The five rows fall into four buckets, with Movies holding two.
        assertEquals(4, list.getAdapter().getItemCount());
        View movies = row(list, R.id.folder_name, "Movies");
        assertEquals("2 Video", ((TextView) movies.findViewById(R.id.no_video)).getText().toString());
        row(list, R.id.folder_name, "Internal Memory");

        movies.performClick();
        // The Movies row must pass its two videos as FilesList.
        assertEquals(2, ((ArrayList<?>) started(main, lstVideoList.class).getSerializableExtra("FilesList")).size());
        AdConfig.isInterFolder = true;
        // The row is found by adapter position 3, and with isInterFolder on, the list screen must
        // still start.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = started(main, lstVideoList.class);
        // An extra that was never parceled comes back as the same object, so the intent must hold
        // the registry's own list; the group position travels as the string "3".
        assertSame(GroupRegistry.groups.get(3).getItems(), intent.getSerializableExtra("FilesList"));
        assertEquals("3", intent.getStringExtra("group_pos"));
    }

    @Test
    public void withoutPermissionItAsksAndListsNothing() throws Exception {
        lstMainActivity main = main(false);
        // The request must include WRITE_EXTERNAL_STORAGE. With nothing scanned, the list has no
        // adapter and last play can only show a toast.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertNull(main.recyclerView.getAdapter());
        main.lastPlayLayout.performClick();
        assertEquals("No any video available for playback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchPlaysThePickedVideoAndClosesAgain() throws Exception {
        lstMainActivity main = main(true);
        main.searchIcon.performClick();
        assertEquals(View.VISIBLE, main.searchBox.getVisibility());
        assertEquals(View.GONE, main.titleView.getVisibility());
        // "a" matches the titles beach, party and cat but not clip or dog, hence a count of 3.
        main.searchBox.setText("a");
        await(() -> main.searchAdapter.getCount() > 0);
        assertEquals(3, main.searchAdapter.getCount()); // beach, party, cat
        VideoItem picked = main.searchAdapter.getItem(1);
        main.searchBox.showDropDown(); // as the box does on filtering, in a window that is shown
        idle();
        ListView dropDown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Clicking the drop-down's second row must open the player in "file" mode, where the data
        // item at pos is the video picked above.
        dropDown.performItemClick(dropDown.getChildAt(1), 1, 1);
        Intent intent = started(main, lstVideoPlay.class);
        assertEquals("file", intent.getStringExtra("type"));
        List<?> data = (List<?>) intent.getSerializableExtra("data");
        assertEquals(picked.path, ((VideoItem) data.get(intent.getIntExtra("pos", -1))).path);

        main.searchIcon.performClick();
        // Clicks every ImageButton in the toolbar; afterwards the search box must be gone and the
        // title back.
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) main.toolbar.getChildAt(i).performClick();
        }
        assertEquals(View.GONE, main.searchBox.getVisibility());
        assertEquals(View.VISIBLE, main.titleView.getVisibility());
        assertEquals("Video Player", main.titleView.getText().toString());
    }

    @Test
    public void selectedFoldersAreCountedSizedAndDeleted() throws Exception {
        lstMainActivity main = main(true);
        RecyclerView list = main.recyclerView;
        // A long click starts selection: the title counts the selected folders and the bottom menu
        // shows.
        row(list, R.id.folder_name, "Movies").performLongClick();
        assertEquals("1 selected", main.titleView.getText().toString());
        assertEquals(View.VISIBLE, main.bottomMenu.getVisibility());
        // Select-all toggles: the first click selects all four folders, and the second clears them
        // and leaves selection.
        main.selectAllIcon.performClick();
        assertEquals("4 selected", main.titleView.getText().toString());
        main.selectAllIcon.performClick();
        assertEquals("Video Player", main.titleView.getText().toString());
        assertEquals(View.GONE, main.bottomMenu.getVisibility());

        row(list, R.id.folder_name, "Movies").performLongClick();
        row(list, R.id.folder_name, "Camera").performLongClick();
        // With Movies and Camera selected, the dialog counts 2 + 1 = 3 videos and 1048576 + 524288
        // + 2000 = 1574864 bytes, shown as 1.5 MB; opening it also leaves selection.
        main.shareIcon.performClick();
        Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals("3 videos", ((TextView) properties.findViewById(R.id.contain_name)).getText().toString());
        assertEquals("1.5 MB", ((TextView) properties.findViewById(R.id.totalsize_name)).getText().toString());
        assertEquals(View.GONE, main.bottomMenu.getVisibility());

        row(list, R.id.folder_name, "Movies").performLongClick();
        // Back with a selection must clear it instead of finishing.
        main.onBackPressed();
        assertEquals(0, main.adapter.getSelectedCount());
        assertFalse(main.isFinishing());

        row(list, R.id.folder_name, "Movies").performLongClick();
        row(list, R.id.folder_name, "Camera").performLongClick();
        main.deleteIcon.performClick();
        confirm();
        // Deleting Movies and Camera removes ids 1, 2 and 4 through the provider, leaving 3 and 5,
        // and two folders stay listed.
        assertEquals(Arrays.asList("3", "5"), media.rows.stream().map(r -> r[0]).sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Video Player", main.titleView.getText().toString());
    }

    @Test
    public void lastPlayReplaysTheLastVideoAndMarksItsFolder() throws Exception {
        // Set before launch so the main screen starts with last play on and Movies as the last
        // bucket.
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "last_played", "1");
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "last_bucket", "Movies");
        lstMainActivity main = main(true);
        // The group index is looked up after the scan, because the scan decides the registry's
        // order.
        String group = String.valueOf(GroupRegistry.groups.indexOf(GroupRegistry.groups.stream()
                .filter(g -> g.getName().equals("Movies")).findFirst().get()));
        PreferenceHelper.putString(main, "LAST_POSITON1", "1");
        PreferenceHelper.putString(main, "LAST_GROUP_POSITON1", group);
        main.lastPlayLayout.performClick();
        Intent intent = started(main, lstVideoPlay.class);
        assertEquals("lastplay", intent.getStringExtra("type"));
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(group, intent.getStringExtra("group"));

        // The last bucket's name must be drawn in a colour other than the black used for other
        // folders.
        int last = ((TextView) row(main.recyclerView, R.id.folder_name, "Movies").findViewById(R.id.folder_name)).getCurrentTextColor();
        int other = ((TextView) row(main.recyclerView, R.id.folder_name, "Camera").findViewById(R.id.folder_name)).getCurrentTextColor();
        assertEquals(Color.BLACK, other);
        assertNotEquals(other, last);

        shadowOf(main).clickMenuItem(R.id.settings);
        intent = started(main, lstSetting.class);
        lstSetting settings = Robolectric.buildActivity(lstSetting.class, intent).setup().get();
        // The click flips the last-play option that the preference turned on; the result handed
        // back to main must then repaint Movies black.
        settings.lastPlayCheck.performClick();
        settings.onBackPressed();
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        idle();
        assertEquals(Color.BLACK, ((TextView) row(main.recyclerView, R.id.folder_name, "Movies").findViewById(R.id.folder_name)).getCurrentTextColor());
    }

    @Test
    public void settingsFlipPersistAndReturn() throws Exception {
        lstMainActivity main = main(true);
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent intent = started(main, lstSetting.class);
        lstSetting settings = Robolectric.buildActivity(lstSetting.class, intent).setup().get();
        // The defaults with no stored preference are last play off and the folder option on.
        assertFalse(settings.lastPlayCheck.isChecked());
        assertTrue(settings.folderCheck.isChecked());
        settings.lastPlayLayout.performClick();
        settings.folderCheck.performClick();
        assertTrue(settings.lastPlayCheck.isChecked());
        assertFalse(settings.folderCheck.isChecked());
        assertEquals("1", PreferenceHelper.getString(settings, "last_played"));
        // Unchecking the folder option stores "1" under AUTO_ROTATED1.
        assertEquals("1", PreferenceHelper.getString(settings, "AUTO_ROTATED1"));
        settings.lastPlayCheck.performClick();
        settings.folderLayout.performClick();
        assertFalse(settings.lastPlayCheck.isChecked());
        assertTrue(settings.folderCheck.isChecked());
        assertEquals("0", PreferenceHelper.getString(settings, "last_played"));

        // The resume dialog starts on item 0. Picking item 2 must store "2", and reopening the
        // dialog must show it checked, out of three items.
        settings.resumeLayout.performClick();
        assertEquals(0, resumeList().getCheckedItemPosition());
        resumeList().performItemClick(null, 2, 2);
        assertEquals("2", PreferenceHelper.getString(settings, "SHOW_RESUME1"));
        settings.resumeLayout.performClick();
        assertEquals(2, resumeList().getCheckedItemPosition());
        assertEquals(3, resumeList().getCount());

        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Back must return RESULT_OK with an extra "a", and a fresh settings screen must read the
        // stored state back.
        assertTrue(shadowOf(settings).getResultIntent().hasExtra("a"));
        lstSetting again = Robolectric.buildActivity(lstSetting.class, intent).setup().get();
        assertFalse(again.lastPlayCheck.isChecked());
        assertTrue(again.folderCheck.isChecked());
    }

    static ListView resumeList() {
        // Descends from the latest dialog's decor view through ViewGroup children until it reaches
        // a ListView.
        ViewGroup group = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        while (!(group instanceof ListView)) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ViewGroup) group = (ViewGroup) group.getChildAt(i);
            }
        }
        return (ListView) group;
    }

    @Test
    public void statusesAreListedAndPlayed() throws Exception {
        lstMainActivity main = main(true);
        main.whatsAppIcon.performClick();
        Intent intent = started(main, lstWhtsStstApp.class);
        lstWhtsStstApp empty = Robolectric.buildActivity(lstWhtsStstApp.class, intent).setup().get();
        // With no status folder yet, the empty text must show.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_text).getVisibility());

        File dir = new File(Environment.getExternalStorageDirectory(), lstWhtsStstApp.STATUS_FOLDER);
        dir.mkdirs();
        File status = new File(dir, "s1.mp4");
        status.createNewFile();
        // Only the .mp4 file must be listed and the .jpg beside it left out, so the count is 1.
        new File(dir, "s2.jpg").createNewFile();
        lstWhtsStstApp statuses = Robolectric.buildActivity(lstWhtsStstApp.class, intent).setup().get();
        RecyclerView list = statuses.findViewById(R.id.status_recyclerview);
        assertEquals(View.GONE, statuses.findViewById(R.id.empty_text).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, R.id.status_name, "s1.mp4").performClick();
        // Tapping a status must pass its file path to the player as "url".
        assertEquals(status.getPath(), started(statuses, lstVideoPlay.class).getStringExtra("url"));
    }

    @Test
    public void handedOverVideosPlayOnce() throws Exception {
        // Row index 2 is clip with _id 3, handed over by file URI. The content URI names _id 4,
        // which Media.query resolves to the cat row.
        File file = new File(media.rows.get(2)[1].toString());
        Uri content = Uri.parse("content://media/external/video/media/4");
        for (Uri uri : new Uri[]{Uri.fromFile(file), content}) {
            ActivityController<lstMainActivity> main = open(true, new Intent(Intent.ACTION_VIEW, uri));
            Intent intent = started(main.get(), lstVideoPlay.class);
            assertEquals("video_single", intent.getAction());
            // A file URI carries its path directly, while for the content URI the url must be
            // cat's path, which only the provider's _id lookup gives.
            assertEquals(uri == content ? media.rows.get(3)[1] : file.getPath(), Uri.parse(intent.getStringExtra("url")).getPath());
            // Pausing and resuming must not start the player a second time for the same handover.
            main.pause().resume();
            assertNull(shadowOf(main.get()).getNextStartedActivity());
        }
    }
}
