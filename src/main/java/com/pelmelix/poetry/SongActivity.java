/*
 * Lists poems on the launcher screen and opens one on tap. onCreate builds an empty adapter,
 * chooses a PoemConfig for the device locale and starts a PoemLoader thread. The main-thread
 * handler then swaps in the loaded list whenever it receives a message with what 4097. The poems
 * list and the adapter are rebuilt together, so a row's position is also its index in poems.
 */
package com.pelmelix.poetry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.assets.PoemConfig;
import app.loader.PoemLoader;
import app.model.SongEntry;

import info.yingjue.poetry.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The launcher: lists the poems that PoemLoader reads on a thread of its own.
 */
public class SongActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Set in onCreate before the loader thread starts.
     */
    public PoemConfig poemConfig;
    public final ArrayList<SongEntry> poems = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    /**
     * Bound to the main looper, so a message posted from the loader thread updates the views on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Only what 4097 is handled, and its obj must be an ArrayList of SongEntry; other
            // messages are ignored.
            if (msg.what == 4097) {
                poems.clear();
                poems.addAll((ArrayList<SongEntry>) msg.obj);
                adapter.clear();
                for (SongEntry poem : poems) {
                    // One row per poem, in poems' order, with title and author joined by the
                    // full-width space in the literal.
                    adapter.add(poem.title + "　" + poem.author);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewById(R.id.lv_poems);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.btn_about).setOnClickListener(this);

        // The variant comes from the default locale as it is when the screen is created.
        poemConfig = new PoemConfig(PoemConfig.variantFor(Locale.getDefault()));
        new Thread(new PoemLoader(this), "poem_loader").start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ContentActivity.class);
        // position maps straight into poems because handleMessage fills both in the same order.
        intent.putExtra("poem", poems.get(position));
        startActivity(intent);
        overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_about) {
            startActivity(new Intent(this, AboutActivity.class));
            overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide);
        }
    }
}
