/*
 * Closes the app as soon as it is created, by finishing itself and every activity beneath it in
 * the task that shares its affinity.
 */
package com.tornetor.lstactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The exit: closes the app's task.
 */
public class ThirdPage extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
