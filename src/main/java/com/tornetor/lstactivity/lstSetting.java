/*
 * Settings screen with two on/off options and a resume-mode picker, each kept as a string in
 * PreferenceHelper. onCreate builds the layout and toolbar, then initViews binds the views and
 * sets each box from its stored value. Only after that does setupClickListeners attach handlers,
 * because the handlers use the fields that initViews fills. Every change sets settingsChanged, and
 * onBackPressed returns that flag to the calling screen. A native ad is requested only when
 * NetworkUtil reports the device online.
 */
package com.tornetor.lstactivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.tornetor.R;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.BaseActivity;
import unnamed.DialogAction;
import unnamed.MaterialDialog;
import unnamed.NetworkUtil;
import unnamed.PreferenceHelper;

public class lstSetting extends BaseActivity {
    public FrameLayout adContainer;
    /**
     * Starts false and becomes true on any toggle or resume pick; onBackPressed sends it back as
     * the "a" extra so the caller knows whether to reload.
     */
    public boolean settingsChanged = false;
    public RelativeLayout folderLayout;
    public RelativeLayout lastPlayLayout;
    public RelativeLayout resumeLayout;

    public CheckBox folderCheck;
    public CheckBox lastPlayCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lst_activity_setting);
        setupToolbar(R.string.tital_settings, true);
        // API 23+ uses the theme-aware getColor overload and API 21–22 the older one; below 21 the
        // status bar colour is left alone.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatus, getTheme()));
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatus));
        }
        // Must run before setupClickListeners, which dereferences lastPlayCheck, folderCheck and
        // the layouts bound here.
        initViews();
        setupClickListeners();
        adContainer = (FrameLayout) findViewById(R.id.adnative);
        // Without a connection the container is left as the layout defines it and no ad request is
        // made.
        if (NetworkUtil.isOnline(this)) {
            AdLoader.loadNativeAd(getApplicationContext(), adContainer, AdConfig.nativeAdId);
        }
    }

    public void setupClickListeners() {
        // The box's state is set from the stored value, not from its own toggle. Stored "1" writes
        // "0" and unchecks; anything else writes "1" and checks, so a missing value counts as off.
        lastPlayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstSetting.this.settingsChanged = true;
                if (PreferenceHelper.getString(lstSetting.this.getApplicationContext(), "last_played").equals("1")) {
                    lstSetting.this.lastPlayCheck.setChecked(false);
                    PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "last_played", "0");
                    return;
                }
                lstSetting.this.lastPlayCheck.setChecked(true);
                PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "last_played", "1");
            }
        });
        // Tapping the whole row runs the same toggle as the checkbox, so both stay in step with
        // "last_played".
        lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstSetting.this.settingsChanged = true;
                if (PreferenceHelper.getString(lstSetting.this.getApplicationContext(), "last_played").equals("1")) {
                    lstSetting.this.lastPlayCheck.setChecked(false);
                    PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "last_played", "0");
                    return;
                }
                lstSetting.this.lastPlayCheck.setChecked(true);
                PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "last_played", "1");
            }
        });
        // Here the mapping is inverted: stored "1" checks the box and writes "0", anything else
        // unchecks it and writes "1". A checked folder box therefore always pairs with a stored
        // value other than "1".
        folderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstSetting.this.settingsChanged = true;
                if (PreferenceHelper.getString(lstSetting.this.getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    lstSetting.this.folderCheck.setChecked(true);
                    PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "AUTO_ROTATED1", "0");
                    return;
                }
                lstSetting.this.folderCheck.setChecked(false);
                PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "AUTO_ROTATED1", "1");
            }
        });
        // Row tap repeats the folder checkbox toggle so either target flips "AUTO_ROTATED1" the
        // same way.
        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstSetting.this.settingsChanged = true;
                if (PreferenceHelper.getString(lstSetting.this.getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    lstSetting.this.folderCheck.setChecked(true);
                    PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "AUTO_ROTATED1", "0");
                    return;
                }
                lstSetting.this.folderCheck.setChecked(false);
                PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "AUTO_ROTATED1", "1");
            }
        });
        // Opens a single-choice list of R.array.resume entries; the pick is saved in onSelection,
        // not on the positive button.
        this.resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder alert = new MaterialDialog.Builder(lstSetting.this);
                alert.title("Resume");
                alert.items(R.array.resume);
                // The positive button only closes the dialog; nothing is saved there.
                alert.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                // SHOW_RESUME1 holds the chosen index as a decimal string; before any pick it is
                // absent and the first choice is preselected.
                alert.itemsCallbackSingleChoice(PreferenceHelper.getInt(lstSetting.this.getApplicationContext(), "SHOW_RESUME1"), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Returning true accepts the pick. The index is saved as text so it reads
                        // back through the getInt call above.
                        PreferenceHelper.putString(lstSetting.this.getApplicationContext(), "SHOW_RESUME1", String.valueOf(which));
                        // Only a confirmed pick marks the settings as changed; closing the dialog
                        // without choosing leaves the flag as it was.
                        lstSetting.this.settingsChanged = true;
                        return true;
                    }
                });
                alert.show();
            }
        });
    }

    public void initViews() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Integer.MIN_VALUE is the high bit that the platform uses for
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. That flag lets the window paint the status bar colour
        // set next. This colour replaces the one onCreate set earlier.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        // These fields must be bound before the stored values are applied below and before any
        // listener runs.
        this.lastPlayLayout = (RelativeLayout) findViewById(R.id.last_play);
        this.folderLayout = (RelativeLayout) findViewById(R.id.folder_layout);
        this.lastPlayCheck = (CheckBox) findViewById(R.id.last_check);
        this.folderCheck = (CheckBox) findViewById(R.id.check_folders);
        this.resumeLayout = (RelativeLayout) findViewById(R.id.resume_layout);
        // For last_played, only an exact "1" checks the box, as the click listeners and the folder
        // list read it. Any other stored value, including a missing default, shows it unchecked.
        if (!PreferenceHelper.getString(getApplicationContext(), "last_played").equals("1")) {
            this.lastPlayCheck.setChecked(false);
        } else {
            this.lastPlayCheck.setChecked(true);
        }
        // Inverted on purpose to match the click listeners: a stored "1" shows the folder box as
        // unchecked. Any other value, including a missing default, shows it checked.
        if (!PreferenceHelper.getString(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
            this.folderCheck.setChecked(true);
        } else {
            this.folderCheck.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        // -1 is Activity.RESULT_OK; the caller reads "a" to learn if any setting changed during
        // this visit.
        Intent i = new Intent();
        i.putExtra("a", this.settingsChanged);
        setResult(-1, i);
        super.onBackPressed();
    }
}
