/*
 * Wires the entry screen. Each button starts one maker screen by an explicit intent, and onCreate
 * fires a single Volley GET whose body goes to ActivityResultCallback and whose error goes to
 * NoOpCallback.
 */
package com.ixrera.mynameringtonemaker;

import ringtone.ActivityResultCallback;
import ringtone.NoOpCallback;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Main screen: opens the two ringtone makers and lists the items fetched from the list_url
 * setting.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Has no adapter until a JSON array response arrives. Tests read it directly.
     */
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnNameRingtone).setOnClickListener(
                v -> startActivity(new Intent(this, Second_ringtone_maker.class)));
        findViewById(R.id.btnCustomRingtone).setOnClickListener(
                v -> startActivity(new Intent(this, custom_english.class)));
        recyclerView = findViewById(R.id.recyclerView);
        // Set before any adapter arrives, since RecyclerView lays out no rows without a layout
        // manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Volley delivers both callbacks on the main thread, so they may touch views.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                getString(R.string.list_url), new ActivityResultCallback(this), new NoOpCallback()));
    }
}
