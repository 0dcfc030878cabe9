/*
 * Shows one poem: it reads a SongEntry from the launching intent and fills the title, author and
 * content views. Back finishes the screen with a slide-out animation.
 */
package com.pelmelix.poetry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.assets.FontHolder;
import app.model.SongEntry;

import info.yingjue.poetry.R;

/**
 * Shows the poem passed as extra "poem": its title, author and content.
 */
public class PoemShowActivity extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_show);

        // The intent must carry a SongEntry under "poem"; otherwise poem is null and the setText
        // calls below throw.
        SongEntry poem = (SongEntry) getIntent().getSerializableExtra("poem");
        TextView titleView = findViewById(R.id.tv_title);
        TextView authorView = findViewById(R.id.tv_author);
        TextView contentView = findViewById(R.id.tv_content);
        titleView.setText(poem.title);
        authorView.setText(poem.author);
        contentView.setText(poem.content);
        // Only title and content get the shared typeface; the author keeps the layout's font.
        titleView.setTypeface(FontHolder.typeface);
        contentView.setTypeface(FontHolder.typeface);

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
            // Called right after finish so this slide replaces the default closing animation.
            overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
        }
    }
}
