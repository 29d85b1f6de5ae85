/*
 * Drives a folder's video list screen end to end under Robolectric, using the shared fixture,
 * helpers and media rows statically imported from VideoLibraryTest. setUp opens the main screen,
 * taps its Movies row and starts the list with that intent. Every MediaPlayer the app creates is
 * recorded so tests can check that each was released. The row helpers always idle the main looper
 * before reading views, so adapter changes have been bound. Dialog-driven actions (menu, rename,
 * delete) go through confirm and the latest shown dialog, so they must run one at a time.
 */
package com.tornetor;

import static com.tornetor.VideoLibraryTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetor.lstactivity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GroupRegistry;
import unnamed.VideoItem;

/**
 * A folder's video list, opened from the main screen: rows, playing, selection, share, delete,
 * last play, the row menu, and the up arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    lstMainActivity main;
    lstVideoList screen;
    RecyclerView list;
    /**
     * Filled by the create listener in setUp, in creation order; released() needs at least one
     * entry.
     */
    List<MediaPlayer> players = new ArrayList<>();

    /** The video list of Movies (beach, party), 65 s each, its intent parcelled as Android does. */
    @Before
    public void setUp() throws Exception {
        fixture();
        // Any data source reports 65000 ms, which the rows format as 1 min 5 s, "01:05".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        main = main(true);
        // Writing the intent to a Parcel and reading it back makes its extras go through real
        // serialization, so the screen gets copies rather than the test's objects.
        Parcel p = Parcel.obtain();
        reopen().writeToParcel(p, 0);
        p.setDataPosition(0);
        screen = Robolectric.buildActivity(lstVideoList.class, Intent.CREATOR.createFromParcel(p)).setup().get();
        list = screen.recyclerView;
        idle();
    }

    /** The intent of the main screen's Movies row, as it opens now. */
    Intent reopen() {
        // Clicking the row again shows the main screen's current data, so callers can see renames
        // and deletes reflected there.
        row(main.recyclerView, R.id.folder_name, "Movies").performClick();
        return started(main, lstVideoList.class);
    }

    List<VideoItem> reopened() {
        // The video list travels as a Serializable under "FilesList"; the cast is unchecked.
        return (List<VideoItem>) reopen().getSerializableExtra("FilesList");
    }

    View at(int i) {
        // Idling first lets pending adapter updates lay out, otherwise the view holder lookup
        // returns null and this throws.
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    String text(int i, int id) {
        return ((TextView) at(i).findViewById(id)).getText().toString();
    }

    Intent shared() {
        // Sharing is wrapped in a chooser; the real send intent sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    void delete() {
        screen.deleteButton.performClick();
        confirm();
    }

    @Test
    public void videoListPlaysSelectsSharesAndDeletes() throws Exception {
        assertEquals("Movies", screen.titleText.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("beach.mp4", text(0, R.id.location));
        assertEquals("01:05", text(0, R.id._time));
        // Reading each row's duration must have released its player before this point.
        released();
        at(1).performClick();
        Intent play = started(screen, lstVideoPlay.class);
        assertEquals("lst_folder", play.getStringExtra("type"));
        // The played item is found by indexing the "Data" list with "position"; -1 as default
        // would make get throw if the extra were absent.
        assertEquals("party", ((List<VideoItem>) play.getSerializableExtra("Data")).get(play.getIntExtra("position", -1)).title);
        screen.lastPlayLayout.performClick();
        play = started(screen, lstVideoPlay.class);
        assertEquals("lastplay", play.getStringExtra("type"));
        // For last play, "group" is a string index into GroupRegistry.groups, and "position" picks
        // the item inside that group.
        assertEquals("beach", GroupRegistry.groups.get(Integer.parseInt(play.getStringExtra("group")))
                .getItems().get(play.getIntExtra("position", -1)).title);

        // A long click enters selection mode with that row selected, which the title then counts.
        at(1).performLongClick();
        assertEquals("1 selected", screen.titleText.getText().toString());
        screen.selectAllButton.performClick();
        assertEquals("2 selected", screen.titleText.getText().toString());
        screen.shareButton.performClick();
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(new File((String) media.rows.get(1)[1])), streams.get(1));
        assertEquals(2, streams.size());
        // After sharing, selection mode ends and the title returns to the folder name.
        assertEquals("Movies", screen.titleText.getText().toString());

        at(0).performLongClick();
        delete();
        // Deleting beach removes its media row, so the first remaining row now has id "2".
        assertEquals("2", media.rows.get(0)[0]);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("party.mp4", text(0, R.id.location));
        screen.selectAllButton.performClick();
        delete();
        assertEquals("3", media.rows.get(0)[0]);
        // Deleting the last video empties the list, which closes the screen; the main list then
        // shows 3 folders.
        assertTrue(screen.isFinishing());
        assertEquals(3, main.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void rowMenuSharesShowsInfoRenamesAndDeletes() throws Exception {
        // Clearing the provider's static cache makes FileProvider read its paths again for this
        // test's application.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        menu(0, R.id.menuShareLink);
        Uri stream = shared().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.tornetor.provider", stream.getAuthority());

        Dialog info = menu(0, R.id.menuInfo);
        assertEquals("beach", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        assertEquals(media.rows.get(0)[1], ((TextView) info.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("01:05", ((TextView) info.findViewById(R.id.tvDuration)).getText().toString());
        // The fixture's beach file shows as "1 MB".
        assertEquals("1 MB", ((TextView) info.findViewById(R.id.tvSize)).getText().toString());
        released();
        // Registering an IOException for party's path makes its player fail in setDataSource, so
        // the info dialog falls back to "00:00".
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse((String) media.rows.get(1)[1])), new IOException());
        assertEquals("00:00", ((TextView) menu(1, R.id.menuInfo).findViewById(R.id.tvDuration)).getText().toString());

        File beach = new File((String) media.rows.get(0)[1]);
        File party = new File((String) media.rows.get(1)[1]);
        rename(0, "sunset");
        assertTrue(new File(beach.getParent(), "sunset.mp4").exists());
        assertFalse(beach.exists());
        assertEquals("sunset.mp4", text(0, R.id.location));
        assertEquals("sunset", ((TextView) menu(0, R.id.menuInfo).findViewById(R.id.tvName)).getText().toString());
        // The main screen's data is also updated: reopening Movies gives the new path.
        assertTrue(reopened().get(0).path.endsWith("/sunset.mp4"));
        // sunset.mp4 now exists, so renaming party to the same name fails with a toast and leaves
        // party untouched.
        rename(1, "sunset");
        assertEquals("Couldn't Rename File", ShadowToast.getTextOfLatestToast());
        assertTrue(party.exists());

        menu(1, R.id.menuDelete);
        confirm();
        assertFalse(party.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // The main screen's folder row count drops from 2 to 1 as soon as the delete is confirmed.
        assertEquals("1 Video", ((TextView) row(main.recyclerView, R.id.folder_name, "Movies").findViewById(R.id.no_video)).getText().toString());
        assertEquals(1, reopened().size());
        menu(0, R.id.menuDelete);
        confirm();
        assertTrue(screen.isFinishing());
        assertEquals(3, main.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void upArrowGoesBackFromVideoListAndSettings() {
        at(0).performLongClick();
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        // The adapter is a static field; leaving by the up arrow clears its selection.
        assertEquals(0, lstVideoList.adapter.getSelectedCount());
        shadowOf(main).clickMenuItem(R.id.settings);
        lstSetting settings = Robolectric.buildActivity(lstSetting.class, started(main, lstSetting.class)).setup().get();
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        // The settings screen finishes with a result that carries an "a" extra.
        assertTrue(shadowOf(settings).getResultIntent().hasExtra("a"));
    }

    void released() {
        assertFalse(players.isEmpty());
        // State END means release() was called on that player.
        for (MediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Opens the row's menu, taps an item and gives the dialog that it shows. */
    Dialog menu(int i, int item) {
        at(i).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        idle();
        // The dialog read back is the latest after the tap, which may be a new one opened by the
        // item.
        return ShadowDialog.getLatestDialog();
    }

    void rename(int i, String name) {
        // The rename item opens a dialog with a text field; OK applies the new name, keeping the
        // .mp4 extension.
        Dialog dialog = menu(i, R.id.rename);
        ((EditText) dialog.findViewById(R.id.et_text)).setText(name);
        dialog.findViewById(R.id.ok).performClick();
        idle();
    }
}
