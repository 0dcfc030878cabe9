/*
 * Shows an author introduction, taken from the launching intent's "authorIntro" extra, in the
 * shared app typeface over a randomly chosen encrypted background image. The background is
 * decrypted from an asset during onCreate. If decryption or decoding fails, the layout's own
 * background stays and the text is still shown.
 */
package com.pelmelix.poetry;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.assets.CipherFactory;
import app.assets.FontHolder;

import info.yingjue.poetry.R;

import java.io.InputStream;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class AuthorIntroActivity extends Activity implements View.OnClickListener{
    public TextView contentView;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.view_move_right_show,
                        R.anim.view_move_right_hide);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_intro);

        try {
            Cipher cipher = CipherFactory.createCipher();
            Random rand = new Random();
            // nextInt(68) yields 0 to 67, so the asset is one of bg/bg0 through bg/bg67.
            int seq = rand.nextInt(68);
            AssetManager manager = getResources().getAssets();
            // try-with-resources closes both the cipher stream and the asset stream, even when
            // decoding throws.
            try (InputStream input = manager.open("bg/bg" + seq);
                 CipherInputStream cis = new CipherInputStream(input, cipher)) {
                Bitmap result = BitmapFactory.decodeStream(cis);
                LinearLayout root = findViewById(R.id.ll_root);
                // decodeStream returns null for data it cannot decode, so the background is
                // replaced only by a real bitmap.
                if(result != null) {
                    root.setBackground(new BitmapDrawable(getResources(), result));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        Intent intent = getIntent();
        // If the extra is absent this is null, and setText then leaves the view empty.
        final String authorIntro = intent.getStringExtra("authorIntro");

        contentView = findViewById(R.id.tv_content);
        contentView.setTypeface(FontHolder.typeface);

        findViewById(R.id.btn_back).setOnClickListener(this);

        contentView.setText(authorIntro);
    }
}
