package com.tornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tornetor.lstactivity.lstVideoPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AlbumFolder;
import unnamed.GroupRegistry;
import unnamed.PreferenceHelper;
import unnamed.VideoItem;
import unnamed.VideoListAdapter;

/**
 * The player as its callers start it, on videos that ShadowMediaPlayer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    public static final int DURATION = 60000;
    public VideoItem a = video("/sdcard/Movies/a.mp4", "Movies");
    public VideoItem b = video("/sdcard/Movies/b.mp4", "Movies");
    public VideoItem c = video("/sdcard/Camera/c.mp4", "Camera");

    public static VideoItem video(String path, String folder) {
        VideoItem item = new VideoItem();
        item.path = path;
        item.bucketName = folder;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        return item;
    }

    public static AlbumFolder folder(String name, VideoItem... videos) {
        AlbumFolder folder = new AlbumFolder();
        folder.setName(name);
        folder.setItems(new ArrayList<>(Arrays.asList(videos)));
        return folder;
    }

    @Before
    public void folders() {
        GroupRegistry.groups = new ArrayList<>(Arrays.asList(folder("Camera", c), folder("Movies", a, b)));
    }

    public static Intent intent(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), lstVideoPlay.class).putExtra("type", type);
    }

    public static void assertPlays(String path) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(path), shadowOf(lstVideoPlay.mediaPlayer).getDataSource());
        assertTrue(lstVideoPlay.mediaPlayer.isPlaying());
    }

    /**
     * Starts the player and calls the surface callback that a device would.
     */
    public static lstVideoPlay play(Intent intent) {
        lstVideoPlay player = Robolectric.buildActivity(lstVideoPlay.class, intent).setup().get();
        player.surfaceCreated(player.surfaceHolder);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void picksTheVideoEachCallerHandsOver() {
        ArrayList<VideoItem> list = new ArrayList<>(Arrays.asList(a, b));
        play(intent("file").putExtra("data", list).putExtra("pos", 1));
        assertPlays(b.path);
        play(intent("lst_folder").putExtra("Data", list).putExtra("position", 1).putExtra("group", "1"));
        assertPlays(b.path);
        play(intent("lastplay").putExtra("group", "0").putExtra("position", 0));
        assertPlays(c.path);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Download/d.mp4"), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        play(intent(null).setAction("video_single").putExtra("url", "/sdcard/Download/d.mp4"));
        assertPlays("/sdcard/Download/d.mp4");
    }

    @Test
    public void playsWhenSurfaceIsReadyWithSkipsAndHidingControls() {
        lstVideoPlay player = play(intent("lastplay").putExtra("group", "1").putExtra("position", 0));
        assertTrue(lstVideoPlay.mediaPlayer.isPlaying());
        assertEquals(DURATION, player.seekBar.getMax());
        int start = lstVideoPlay.mediaPlayer.getCurrentPosition();
        player.forwardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start + 5000, lstVideoPlay.mediaPlayer.getCurrentPosition(), 100);
        player.backwardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.backwardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lstVideoPlay.mediaPlayer.getCurrentPosition(), 100);

        player.parentView.performClick();
        assertEquals(View.INVISIBLE, lstVideoPlay.bottomControl.getVisibility());
        player.parentView.performClick();
        assertEquals(View.VISIBLE, lstVideoPlay.bottomControl.getVisibility());
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.INVISIBLE, lstVideoPlay.bottomControl.getVisibility());
        player.updateTimeDisplay();
        assertEquals(VideoListAdapter.formatDuration(DURATION), player.totalTime.getText().toString());
    }

    @Test
    public void nextPreviousAndPause() {
        lstVideoPlay player = play(intent("lastplay").putExtra("group", "1").putExtra("position", 0));
        player.nextButton.performClick();
        assertPlays(b.path);
        player.nextButton.performClick();
        assertPlays(b.path);
        player.prevButton.performClick();
        player.prevButton.performClick();
        assertPlays(a.path);

        lstVideoPlay.playButton.performClick();
        assertFalse(lstVideoPlay.mediaPlayer.isPlaying());
        assertEquals(R.drawable.lst_click_video_play_selector, shadowOf(lstVideoPlay.playButton.getDrawable()).getCreatedFromResId());
        lstVideoPlay.playButton.performClick();
        assertTrue(lstVideoPlay.mediaPlayer.isPlaying());
        assertEquals(R.drawable.lst_click_video_pause_selector, shadowOf(lstVideoPlay.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storesWhatLastPlayReadsBack() {
        play(intent("file").putExtra("data", new ArrayList<>(Arrays.asList(c, b))).putExtra("pos", 1));
        assertEquals("1", PreferenceHelper.getString(RuntimeEnvironment.getApplication(), "LAST_POSITON1"));
        assertEquals("1", PreferenceHelper.getString(RuntimeEnvironment.getApplication(), "LAST_GROUP_POSITON1"));
        assertEquals("Movies", PreferenceHelper.getString(RuntimeEnvironment.getApplication(), "last_bucket"));
    }

    @Test
    public void titleBarBackLeavesThePlayer() {
        lstVideoPlay player = play(intent("lastplay").putExtra("group", "1").putExtra("position", 0));
        AppStartTest.tap(player.backButton);
        assertTrue(player.isFinishing());
    }

    @Test
    public void closesWhenTheVideoFailsToPrepare() {
        assertTrue(play(intent(null).setAction("video_single").putExtra("url", "/sdcard/unknown.mp4")).isFinishing());
    }
}
