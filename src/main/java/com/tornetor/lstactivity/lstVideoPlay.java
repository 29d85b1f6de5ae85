/*
 * Plays videos on a resizable SurfaceView through one static MediaPlayer. onCreate builds the
 * views, creates the player and gives it its source via pickVideo, then wires the listeners.
 * Preparing waits for surfaceCreated, and onPrepared starts playback, saves the last-played
 * location and starts a thread that moves the seek bars once a second. A 200 ms scheduled task
 * posts to progressHandler, which refreshes the time labels on the activity's thread. The static
 * playbackState (0 before prepare, 1 paused, 2 playing) drives the play icon, and static helpers
 * show the controls and hide them again after two seconds.
 */
package com.tornetor.lstactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornetor.R;
import com.tornetor.lstVerticalSeekBar;
import com.tornetor.lstviews.lstResizeSurfaceView;

import unnamed.BaseActivity;
import unnamed.GroupRegistry;
import unnamed.PreferenceHelper;
import unnamed.VideoItem;
import unnamed.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.IllegalFormatConversionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Plays the video it is handed, and its neighbours in the list, on a SurfaceView with seek, skip,
 * fullscreen and auto-hiding controls. Many views and the player are static, so they are shared
 * across instances.
 */
public class lstVideoPlay extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable {

    /**
     * Both bars get the duration as their max and the same position in milliseconds. Only seekBar
     * gets a seek listener.
     */
    public SeekBar seekBar;
    public SeekBar secondSeekBar;
    /**
     * updateTimeDisplay gives each pair of labels the same text.
     */
    public TextView currentTime;
    public TextView totalTime;
    public TextView currentTime2;
    public TextView totalTime2;
    public SurfaceHolder surfaceHolder;
    /**
     * Static views belong to whichever instance last ran initViews, and the static helpers below
     * act on those views.
     */
    public static RelativeLayout forwardLayout;
    public ImageView fullscreenButton;
    /**
     * Holds the position read just before a skip. getCurrentPosition returns this copy, not the
     * player's live position.
     */
    public int currentPosition;

    public static RelativeLayout.LayoutParams surfaceLayoutParams;
    /**
     * Runs hideControlsRunnable after the delay that toggleControls sets.
     */
    public static Handler handler = new Handler();
    public static Runnable hideControlsRunnable;
    public boolean isFullscreen = false;
    /**
     * Stays -1 until the first prepare. updatePlayButton shows the pause icon only when this is 2.
     */
    public static int playbackState = -1;
    public static ImageView playButton;
    public ImageButton nextButton;
    public ImageButton prevButton;
    public RelativeLayout parentView;
    public ImageButton forwardButton;
    public ImageButton backwardButton;
    public static SeekBar brightnessSeek;
    public static SeekBar volumeSeek;
    public static ImageView volumeIcon;
    public static ImageView brightnessIcon;
    /**
     * A no-argument Handler is bound to the thread that builds the activity, so the scheduler's
     * messages from a background thread still update the labels on the UI thread.
     */
    public Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            tickProgress();
        }
    };
    public static MediaPlayer mediaPlayer;
    public static LinearLayout bottomControl;
    public static LinearLayout titleContainer;
    /**
     * Both steps are in milliseconds, so each skip moves 5 s.
     */
    public int backwardStep = 5000;
    public ImageView backButton;
    public int forwardStep = 5000;
    /**
     * Started in setupListeners. Shut down in onBackPressed and again in onDestroy.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Stops surfaceCreated from preparing a second time.
     */
    public boolean prepareStarted;
    public static lstResizeSurfaceView surfaceView;
    /**
     * The videos that next and previous move through, and the index of the one playing.
     */
    public ArrayList<VideoItem> videos;
    public int position;

    /**
     * Nothing happens when playback ends. Only the next and previous buttons change the video.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lst_test);
        // These window flags and status bar colours exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        // The getColor overload that takes a theme needs API 23. Older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(com.tornetor.R.color.colorStatus, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(com.tornetor.R.color.colorStatus));
        }
        // initViews has to run first, because both setup methods use the views, the scheduler and
        // the player that it assigns.
        initViews();
        setupListeners();
        setupSeekBarListener();


    }

    /**
     * Called on the activity's thread every 200 ms through progressHandler.
     */
    private void tickProgress() {
        updateTimeDisplay();
    }


    /**
     * Builds a new hide runnable on each show.
     */
    public static void initHideRunnable() {
        // Each call replaces the reference, so a runnable that is still posted can only be removed
        // before this runs.
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };
    }

    /**
     * Hides only the three controls that toggleControls shows. The forward layout is left as it
     * is.
     */
    public static void hideControls() {
        bottomControl.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);

    }

    /**
     * The visibility of bottomControl stands for all three controls. A tap while they are visible
     * hides them at once. A tap while they are hidden shows them and hides them again 2000 ms
     * later.
     */
    public static void toggleControls() {
        int isHidden = bottomControl.getVisibility();
        updatePlayButton();
        if (isHidden == View.VISIBLE) {
            bottomControl.setVisibility(View.INVISIBLE);
            titleContainer.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            titleContainer.setVisibility(View.VISIBLE);
            // Cancels the pending hide while its reference is still held, so a new show gets its
            // full two seconds.
            handler.removeCallbacks(hideControlsRunnable);
            initHideRunnable();
            handler.postDelayed(hideControlsRunnable, 2000L);
        }
    }

    public static void updatePlayButton() {
        if (playbackState == 2) {
            playButton.setImageResource(R.drawable.lst_click_video_pause_selector);
        } else {
            playButton.setImageResource(R.drawable.lst_click_video_play_selector);
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call the
     * completion listener.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String message;
        switch (what) {
            case 100:
                message = "Media Error, Server Died " + extra;
                break;
            case 1:
                message = "Media Error, Error Unknown " + extra;
                break;
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Runs after a prepare from surfaceCreated or playVideo. The bars take the duration as max, so
     * progress maps directly to milliseconds.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        playbackState = 2;
        seekBar.setMax(mp.getDuration());
        secondSeekBar.setMax(mp.getDuration());
        mp.start();
        // Runs each time a video is prepared, so the stored location follows next and previous
        // too.
        saveLastPlayed();
        // Starts the one-second bar updater in run on a new thread.
        new Thread(this).start();
        // GONE keeps the play button away until toggleControls makes it visible again.
        playButton.setVisibility(View.GONE);

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    /**
     * Polls once a second until the position reaches the duration or the player is null. For a
     * 60000 ms video that starts at 0, this means about 60 passes. Any exception, such as one from
     * a released player, ends the thread.
     */
    @Override
    public void run() {
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            while (mediaPlayer != null && position < total) {
                try {
                    Thread.sleep(1000);
                    position = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(position);
                    secondSeekBar.setProgress(position);

                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,int width, int height) {
    }

    /**
     * A new surface needs setDisplay every time it is created, even when preparing is skipped.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
        // A surface made again when the screen returns only gets the display; the player is
        // prepared once.
        if (prepareStarted) {
            return;
        }
        prepareStarted = true;
        playbackState = 0;
        try {
            // A synchronous prepare. If it succeeds, onPrepared starts playback; if it fails, the
            // activity is finished.
            mediaPlayer.prepare();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Finds and caches the views, creates the scheduler and the player, and gives the player its
     * source before the listeners are attached.
     */
    public void initViews() {
        surfaceView = (lstResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        forwardLayout = (RelativeLayout) findViewById(R.id.forward);
        forwardLayout.setVisibility(View.GONE);
        surfaceLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        surfaceLayoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        playButton = (ImageView) findViewById(R.id.start);

        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        seekBar = (SeekBar) findViewById(R.id.progress);
        secondSeekBar = (SeekBar) findViewById(R.id.progress1);
        currentTime = (TextView) findViewById(R.id.current);
        totalTime = (TextView) findViewById(R.id.total);
        currentTime2 = (TextView) findViewById(R.id.current1);
        totalTime2 = (TextView) findViewById(R.id.total1);
        bottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        TextView titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        ImageView thumbView = (ImageView) findViewById(R.id.thumb);
        parentView = (RelativeLayout) findViewById(R.id.parentview);
        titleContainer = (LinearLayout) findViewById(R.id.title_container);
        prevButton = (ImageButton) findViewById(R.id.btn_pre);
        nextButton = (ImageButton) findViewById(R.id.btnNext);
        forwardButton = (ImageButton) findViewById(R.id.btn_forward);
        backwardButton = (ImageButton) findViewById(R.id.btn_backword);
        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeek = (SeekBar) findViewById(R.id.broght_seek);
        volumeIcon = (ImageView) findViewById(R.id.volume);
        volumeSeek = (SeekBar) findViewById(R.id.volume_seek);
        ImageView ratioView = (ImageView) findViewById(R.id.ratio);
        scheduler = Executors.newScheduledThreadPool(1);


        // The player that an earlier screen left behind is freed first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {

            // pickVideo has to run before setDataSource, because it fills videos and position. A
            // bad extra or source throws, which finishes the activity.
            pickVideo();
            mediaPlayer.setDataSource(videos.get(position).path);
        } catch (Exception e) {
            finish();
        }

        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        getWindowManager().getDefaultDisplay();
    }

    /**
     * Refreshes only while playing, so paused labels keep the last values that were shown.
     */
    public final void updateTimeDisplay() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int totalTimeInMillis = mediaPlayer.getDuration();
                float currentTimeInMillis = mediaPlayer.getCurrentPosition();
                // Shown as the total is, hours included past the hour.
                currentTime.setText(VideoListAdapter.formatDuration((int) currentTimeInMillis));
                totalTime.setText(VideoListAdapter.formatDuration(mediaPlayer.getDuration()));
                currentTime2.setText(VideoListAdapter.formatDuration((int) currentTimeInMillis));
                totalTime2.setText(VideoListAdapter.formatDuration(mediaPlayer.getDuration()));

            }
        } catch (IllegalFormatConversionException e) {
        }

    }

    /**
     * Only user drags seek. setProgress calls from run arrive with fromUser false, so the updater
     * never seeks.
     */
    public void setupSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null && fromUser) {
                        int totalTimeInMillis = mediaPlayer.getDuration();
                        // Progress is already in milliseconds, because the bar's max is the
                        // duration.
                        mediaPlayer.seekTo(progress);
                        // Shows the position sought to, as nothing refreshes it while paused.
                        currentTime.setText(VideoListAdapter.formatDuration(progress));
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void setupListeners() {
        // The volume bar runs from 0 to the music stream's maximum and starts at the current
        // volume.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSeek.setMax(maxVol);
        volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The vertical bars report drags only to progressListener; touches past an end give
        // progress outside 0..max, which the bar's own progress is clamped to.
        ((lstVerticalSeekBar) volumeSeek).progressListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the clamped bar progress instead of the raw argument, so the volume stays
                // within 0..maxVol.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        ((lstVerticalSeekBar) brightnessSeek).progressListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // The float cast comes before the division. Without it, integer division would
                // give only 0 or 1. Progress 30 of max 100 gives 0.3.
                attributes.screenBrightness = (float) seekBar.getProgress() / seekBar.getMax();
                getWindow().setAttributes(attributes);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        secondSeekBar.setProgress(0);
        seekBar.setProgress(0);
        // Starts 200 ms after setup and then repeats 200 ms after each run. It runs on the
        // scheduler thread, so it only sends a message.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                progressHandler.sendMessage(progressHandler.obtainMessage());
            }
        }, 200L, 200L, TimeUnit.MILLISECONDS);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstVideoPlay.this.onBackPressed();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playVideo ignores indexes outside the list, so next on the last video and
                // previous on the first do nothing.
                playVideo(position + 1);
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(position - 1);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing sets state 1 and starting sets state 2, then the icon is updated to
                // match.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playbackState = 1;
                } else {
                    mediaPlayer.start();
                    playbackState = 2;
                }
                updatePlayButton();
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                    // Clamps to the end. At 58000 ms in a 60000 ms video, 58000 + 5000 = 63000 is
                    // past the end, so it seeks to 60000.
                    if ((getCurrentPosition() + getForwardStep()) <= mediaPlayer.getDuration()) {
                        mediaPlayer.seekTo(getCurrentPosition() + getForwardStep());
                    } else {
                        mediaPlayer.seekTo(mediaPlayer.getDuration());
                    }
                }
            }
        });
        backwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                    // Clamps to the start. At 3000 ms, 3000 − 5000 is below 0, so it seeks to 0.
                    if ((getCurrentPosition() - getBackwardStep()) >= 0) {
                        mediaPlayer.seekTo(getCurrentPosition() - getBackwardStep());
                    } else {
                        mediaPlayer.seekTo(0);
                    }
                }
            }
        });
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the requested orientation changes. isFullscreen flips afterwards, so the
                // first tap asks for landscape.
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                isFullscreen = !isFullscreen;
            }
        });
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstVideoPlay.toggleControls();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving stops and frees the shared player; the updater thread ends once it is null.
        mediaPlayer.release();
        mediaPlayer = null;
        // Also stops the label ticks. The second shutdown in onDestroy has no further effect.
        scheduler.shutdown();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scheduler.shutdown();
    }

    /**
     * The video and its list, from the extras that each caller sends.
     */
    @SuppressWarnings("unchecked")
    public void pickVideo() {
        // The action "video_single" wins over any type. "file" reads the list from "data" and the
        // index from "pos". "lst_folder" reads "Data" and keeps "position". Any other type parses
        // "group" as an index into GroupRegistry.groups, so group "3" gives groups.get(3).
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        position = intent.getIntExtra("position", 0);
        if ("video_single".equals(intent.getAction())) {
            VideoItem video = new VideoItem();
            video.path = intent.getStringExtra("url");
            video.title = new File(video.path).getName();
            videos = new ArrayList<>();
            videos.add(video);
            // A one-item list always starts at index 0, whatever "position" held.
            position = 0;
        } else if ("file".equals(type)) {
            videos = (ArrayList<VideoItem>) intent.getSerializableExtra("data");
            position = intent.getIntExtra("pos", 0);
        } else if ("lst_folder".equals(type)) {
            videos = (ArrayList<VideoItem>) intent.getSerializableExtra("Data");
        } else {
            videos = GroupRegistry.groups.get(Integer.parseInt(intent.getStringExtra("group"))).getItems();
        }
    }

    /**
     * Plays the video at index of the list; there is none past either end.
     */
    public void playVideo(int index) {
        // With 5 videos, index 5 or -1 returns and leaves the current video playing.
        if (index < 0 || index >= videos.size()) {
            return;
        }
        position = index;
        try {
            // A player that has been used must be reset before it takes a new data source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videos.get(position).path);
            // reset drops the display, so the current surface is attached again.
            mediaPlayer.setDisplay(surfaceHolder);
            playbackState = 0;
            // onPrepared then starts the new video and saves it as the last played.
            mediaPlayer.prepare();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Stores the folder and the index of the playing video in it, which last play reads back.
     */
    public void saveLastPlayed() {
        // Searches every group for the playing path, and the first match wins. Found at index 4 of
        // group 2, it stores "4", "2" and that group's name. With no match, nothing is stored.
        String path = videos.get(position).path;
        for (int group = 0; group < GroupRegistry.groups.size(); group++) {
            ArrayList<VideoItem> items = GroupRegistry.groups.get(group).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (path.equals(items.get(i).path)) {
                    PreferenceHelper.putString(this, "LAST_POSITON1", String.valueOf(i));
                    PreferenceHelper.putString(this, "LAST_GROUP_POSITON1", String.valueOf(group));
                    PreferenceHelper.putString(this, "last_bucket", GroupRegistry.groups.get(group).getName());
                    return;
                }
            }
        }
    }

    private int getCurrentPosition() {
        return currentPosition;
    }

    private int getForwardStep() {
        return forwardStep;
    }

    private int getBackwardStep() {
        return backwardStep;
    }


    /**
     * Reads the static surface view's current size in pixels.
     */
    public static int getSurfaceHeight() {
        return surfaceView.getHeight();
    }

    public static int getSurfaceWidth() {
        return surfaceView.getWidth();
    }


}
