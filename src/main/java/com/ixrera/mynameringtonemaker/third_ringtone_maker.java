/*
 * Shows a saved ringtone's folder path taken from the intent that started this screen, choosing
 * between two string extras according to the boolean extra fromCustom.
 */
package com.ixrera.mynameringtonemaker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class third_ringtone_maker extends AppCompatActivity  {

    public TextView locationText;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_ringtone_maker);
        locationText = findViewById(R.id.txt_name_ringtone_location);
        // A missing fromCustom counts as false, so the text then comes from Ring_Location; only
        // when the flag is true does it come from Ring_Location_No_custom.
        if (!getIntent().getBooleanExtra("fromCustom", false)) {
            String location = getIntent().getStringExtra("Ring_Location");
            locationText.setText(location);
        }else{
            String location = getIntent().getStringExtra("Ring_Location_No_custom");
            locationText.setText(location);
        }

    }


}
