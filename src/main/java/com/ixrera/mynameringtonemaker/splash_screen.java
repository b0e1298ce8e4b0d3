/*
 * Shows the splash layout with the action bar hidden, then after a fixed 3 second delay on a
 * Handler starts MainActivity and finishes itself, so pressing back from MainActivity does not
 * return to this screen.
 */
package com.ixrera.mynameringtonemaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class splash_screen extends AppCompatActivity {

    public Intent mainIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        if (getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        new Handler().postDelayed(() -> {

            mainIntent = new Intent(splash_screen.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }, 3000);
    }
}
