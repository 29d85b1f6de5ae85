/*
 * Launches lstVideoPlay under Robolectric the way each of its callers does, then checks which
 * video plays and how the controls, seeking, fullscreen, volume, brightness and shutdown behave.
 * Every test path is registered with ShadowMediaPlayer as a 60000 ms video. start sets the
 * activity up, hands it its own surface holder through surfaceCreated and drains the main looper,
 * so preparation has finished before any assertion. Before each test GroupRegistry.groups is
 * rebuilt with Camera at index 0 and Movies at index 1, and the "group" extras index into it as
 * strings. Assertions read the player through lstVideoPlay's static fields, so tests that need an
 * earlier player keep it in a local before launching again or closing.
 */
package com.tornetor;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.tornetor.lstactivity.lstVideoPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
    /**
     * Every registered video lasts 60000 ms, so the seek bar's max equals it, half the bar sits
     * near 30000 and totalTime shows its formatted form.
     */
    public static final int DURATION = 60000;
    /**
     * Built anew for each test instance, with a and b in Movies and c alone in Camera.
     */
    public VideoItem a = video("/sdcard/Movies/a.mp4", "Movies");
    public VideoItem b = video("/sdcard/Movies/b.mp4", "Movies");
    public VideoItem c = video("/sdcard/Camera/c.mp4", "Camera");

    /**
     * Sets only path and bucket on the item. The ShadowMediaPlayer registration is what lets the
     * player prepare the path; an unregistered path makes the player close, as
     * closesWhenTheVideoFailsToPrepare shows.
     */
    public static VideoItem video(String path, String folder) {
        VideoItem item = new VideoItem();
        item.path = path;
        item.bucketName = folder;
        // The 0 is the preparation delay, so prepareAsync completes on the next looper run rather
        // than after simulated time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        return item;
    }

    public static AlbumFolder folder(String name, VideoItem... videos) {
        AlbumFolder folder = new AlbumFolder();
        folder.setName(name);
        // Copied into an ArrayList because Arrays.asList alone gives a fixed-size list.
        folder.setItems(new ArrayList<>(Arrays.asList(videos)));
        return folder;
    }

    @Before
    public void folders() {
        // The order matters: "lastplay" with group "0" and position 0 plays c, while group "1" and
        // position 0 plays a.
        GroupRegistry.groups = new ArrayList<>(Arrays.asList(folder("Camera", c), folder("Movies", a, b)));
    }

    public static Intent intent(String type) {
        // A null type is used for the single-video launch, which is chosen by its action instead.
        return new Intent(RuntimeEnvironment.getApplication(), lstVideoPlay.class).putExtra("type", type);
    }

    public static void assertPlays(String path) {
        // Draining first runs the posted preparation callback, so the player has been started
        // before the data source and playing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(path), shadowOf(lstVideoPlay.mediaPlayer).getDataSource());
        assertTrue(lstVideoPlay.mediaPlayer.isPlaying());
    }

    /**
     * Starts the player and calls the surface callback that a device would.
     */
    public static lstVideoPlay play(Intent intent) {
        return start(intent).get();
    }

    public static ActivityController<lstVideoPlay> start(Intent intent) {
        // setup runs the activity through resume. Robolectric creates no real surface, so the
        // callback is invoked by hand with the activity's own holder, and the idle afterwards
        // completes preparation.
        ActivityController<lstVideoPlay> controller = Robolectric.buildActivity(lstVideoPlay.class, intent).setup();
        controller.get().surfaceCreated(controller.get().surfaceHolder);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * As lstVideoList starts the player on a video of its folder.
     */
    public ActivityController<lstVideoPlay> fromFolder() {
        // No "position" extra is given, and later assertions expect a, so this launch starts at
        // the list's first item.
        return start(intent("lst_folder").putExtra("Data", new ArrayList<>(Arrays.asList(a, b))).putExtra("group", "1"));
    }

    /**
     * One touch at fractions of the view's width and height.
     */
    public static void touch(View view, int action, float x, float y) {
        // The fractions scale by the view's current size, so 0.5f across a seek bar lands at its
        // middle and y = 1 at a vertical bar's bottom edge; both times and the meta state are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth(), y * view.getHeight(), 0));
    }

    @Test
    public void picksTheVideoEachCallerHandsOver() {
        // Each caller uses its own extra names. "file" takes "data" and "pos"; "lst_folder" takes
        // "Data", "position" and "group"; "lastplay" takes a group index and a position into
        // GroupRegistry; and the single video comes by action with a "url".
        ArrayList<VideoItem> list = new ArrayList<>(Arrays.asList(a, b));
        play(intent("file").putExtra("data", list).putExtra("pos", 1));
        assertPlays(b.path);
        play(intent("lst_folder").putExtra("Data", list).putExtra("position", 1).putExtra("group", "1"));
        assertPlays(b.path);
        play(intent("lastplay").putExtra("group", "0").putExtra("position", 0));
        assertPlays(c.path);
        // d.mp4 belongs to no fixture item, so its media info is registered here before launch.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Download/d.mp4"), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        play(intent(null).setAction("video_single").putExtra("url", "/sdcard/Download/d.mp4"));
        assertPlays("/sdcard/Download/d.mp4");
    }

    @Test
    public void playsWhenSurfaceIsReadyWithSkipsAndHidingControls() {
        lstVideoPlay player = play(intent("lastplay").putExtra("group", "1").putExtra("position", 0));
        assertTrue(lstVideoPlay.mediaPlayer.isPlaying());
        assertEquals(DURATION, player.seekBar.getMax());
        // Forward must add 5000 ms, within 100 ms, and two backward clicks from there must bring
        // the position back to about 0.
        int start = lstVideoPlay.mediaPlayer.getCurrentPosition();
        player.forwardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start + 5000, lstVideoPlay.mediaPlayer.getCurrentPosition(), 100);
        player.backwardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.backwardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lstVideoPlay.mediaPlayer.getCurrentPosition(), 100);

        // The controls start visible, so the first tap hides them and the second shows them again;
        // 2000 ms of looper time then hides them without a tap.
        player.parentView.performClick();
        assertEquals(View.INVISIBLE, lstVideoPlay.bottomControl.getVisibility());
        player.parentView.performClick();
        assertEquals(View.VISIBLE, lstVideoPlay.bottomControl.getVisibility());
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.INVISIBLE, lstVideoPlay.bottomControl.getVisibility());
        // Called directly: with the duration known, totalTime must read formatDuration(60000).
        player.updateTimeDisplay();
        assertEquals(VideoListAdapter.formatDuration(DURATION), player.totalTime.getText().toString());
    }

    @Test
    public void controlsShownAgainStayTwoSecondsAfterTheLastShow() {
        // Traced: taps at 0 ms hide and then show the controls, and taps at 1000 ms hide and show
        // them again. At 2500 ms the first show's timer would have run out, yet the bar must still
        // be visible. At 3000 ms, 2000 ms after the last show, it must be hidden.
        lstVideoPlay player = fromFolder().get();
        player.parentView.performClick();
        player.parentView.performClick();
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(1000));
        player.parentView.performClick();
        player.parentView.performClick();
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, lstVideoPlay.bottomControl.getVisibility());
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, lstVideoPlay.bottomControl.getVisibility());
    }

    @Test
    public void pausedSeekShowsTheNewTime() {
        lstVideoPlay player = fromFolder().get();
        // The first click on the play button pauses, as nextPreviousAndPause shows, so this seek
        // happens on a paused player.
        lstVideoPlay.playButton.performClick();
        touch(player.seekBar, MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
        touch(player.seekBar, MotionEvent.ACTION_UP, 0.5f, 0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        // The tolerance is DURATION / 10, so any position from 24000 to 36000 ms passes; the time
        // label must then show exactly the player's position.
        assertEquals(DURATION / 2, lstVideoPlay.mediaPlayer.getCurrentPosition(), DURATION / 10);
        assertEquals(VideoListAdapter.formatDuration(lstVideoPlay.mediaPlayer.getCurrentPosition()), player.currentTime.getText().toString());
    }

    @Test
    public void fullscreenTurnsWithoutRestartingTheVideo() {
        ActivityController<lstVideoPlay> controller = fromFolder();
        // Kept so that the same object can be compared after the change.
        MediaPlayer playing = lstVideoPlay.mediaPlayer;
        controller.get().fullscreenButton.performClick();
        // The landscape qualifier and configurationChange mimic the device turning after the
        // fullscreen tap; afterwards the static player must be the same object and isFullscreen
        // still true.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(playing, lstVideoPlay.mediaPlayer);
        assertTrue(controller.get().isFullscreen);
    }

    @Test
    public void fullscreenTurnsLandscapeAndBackOnEveryTap() {
        lstVideoPlay player = fromFolder().get();
        // The first tap requests landscape, and each following tap flips between portrait and
        // landscape.
        for (int orientation : new int[]{SCREEN_ORIENTATION_LANDSCAPE, SCREEN_ORIENTATION_PORTRAIT, SCREEN_ORIENTATION_LANDSCAPE, SCREEN_ORIENTATION_PORTRAIT}) {
            AppStartTest.tap(player.fullscreenButton);
            assertEquals(orientation, player.getRequestedOrientation());
        }
    }

    @Test
    public void backKeyAndBackButtonStopThePlayer() {
        lstVideoPlay player = fromFolder().get();
        // Kept before closing because the released player, not whatever the static field holds
        // later, is what must reach END.
        MediaPlayer playing = lstVideoPlay.mediaPlayer;
        // A down and up pair, as a device sends it.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // The scheduler must be shut down too; the back-button path below checks only finishing
        // and END.
        assertTrue(player.scheduler.isShutdown());
        player = fromFolder().get();
        playing = lstVideoPlay.mediaPlayer;
        AppStartTest.tap(player.backButton);
        assertTrue(player.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    @Test
    public void aSurfaceMadeAgainKeepsThePlayerPlaying() {
        lstVideoPlay player = fromFolder().get();
        // EMULATE makes the shadow answer calls made in the wrong state as a device would, through
        // errors, instead of ignoring them. A second surfaceCreated that misuses the already
        // prepared player therefore shows up as finishing or as a stopped video.
        shadowOf(lstVideoPlay.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.surfaceCreated(player.surfaceHolder);
        assertFalse(player.isFinishing());
        assertPlays(a.path);
    }

    @Test
    public void anotherPlayerOrClosingFreesTheOldPlayerAndItsTimer() {
        ActivityController<lstVideoPlay> first = fromFolder();
        MediaPlayer playing = lstVideoPlay.mediaPlayer;
        // The second launch alone must release the first player, before the first activity is
        // closed.
        fromFolder();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // Closing the first activity afterwards must shut down its scheduler and still leave the
        // newer player playing a.
        first.pause().stop().destroy();
        assertTrue(first.get().scheduler.isShutdown());
        assertPlays(a.path);
    }

    @Test
    public void volumeAndBrightnessBarsFollowDrags() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to 3 before launch so the bar's starting progress shows it was read
        // from AudioManager.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        lstVideoPlay player = fromFolder().get();
        View volume = player.findViewById(R.id.volume_seek);
        assertEquals(3, ((SeekBar) volume).getProgress());
        // y = 1 is the bar's bottom and sets volume 0, while y = 0 is its top and sets the stream
        // maximum, so the bar runs upward.
        touch(volume, MotionEvent.ACTION_DOWN, 0.5f, 1);
        touch(volume, MotionEvent.ACTION_MOVE, 0.5f, 1);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(volume, MotionEvent.ACTION_MOVE, 0.5f, 0);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        View brightness = player.findViewById(R.id.broght_seek);
        // Three quarters down must give brightness 0.25, that is, 1 minus the touch's height
        // fraction. It is read from the window attributes held by the view root.
        touch(brightness, MotionEvent.ACTION_DOWN, 0.5f, 0.75f);
        touch(brightness, MotionEvent.ACTION_MOVE, 0.5f, 0.75f);
        assertEquals(0.25f, player.getWindow().getDecorView().getViewRootImpl().mWindowAttributes.screenBrightness, 0.01f);
    }

    @Test
    public void nextPreviousAndPause() {
        // Group "1" is Movies, so position 0 is a.
        lstVideoPlay player = play(intent("lastplay").putExtra("group", "1").putExtra("position", 0));
        player.nextButton.performClick();
        assertPlays(b.path);
        // At the last item, next keeps playing b, and two prev clicks from b stop at a, so neither
        // end wraps around.
        player.nextButton.performClick();
        assertPlays(b.path);
        player.prevButton.performClick();
        player.prevButton.performClick();
        assertPlays(a.path);

        lstVideoPlay.playButton.performClick();
        assertFalse(lstVideoPlay.mediaPlayer.isPlaying());
        // The drawable's source resource tells which icon is set: the play icon while paused and
        // the pause icon while playing.
        assertEquals(R.drawable.lst_click_video_play_selector, shadowOf(lstVideoPlay.playButton.getDrawable()).getCreatedFromResId());
        lstVideoPlay.playButton.performClick();
        assertTrue(lstVideoPlay.mediaPlayer.isPlaying());
        assertEquals(R.drawable.lst_click_video_pause_selector, shadowOf(lstVideoPlay.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storesWhatLastPlayReadsBack() {
        // From the list [c, b] with pos 1, b plays. b is at index 1 within Movies, and Movies is
        // at index 1 in the registry, so both stored values are "1", and last_bucket names b's
        // folder.
        play(intent("file").putExtra("data", new ArrayList<>(Arrays.asList(c, b))).putExtra("pos", 1));
        assertEquals("1", PreferenceHelper.getString(RuntimeEnvironment.getApplication(), "LAST_POSITON1"));
        assertEquals("1", PreferenceHelper.getString(RuntimeEnvironment.getApplication(), "LAST_GROUP_POSITON1"));
        assertEquals("Movies", PreferenceHelper.getString(RuntimeEnvironment.getApplication(), "last_bucket"));
    }

    @Test
    public void closesWhenTheVideoFailsToPrepare() {
        // The path was never registered with ShadowMediaPlayer, so preparing fails and the player
        // must finish.
        assertTrue(play(intent(null).setAction("video_single").putExtra("url", "/sdcard/unknown.mp4")).isFinishing());
    }
}
