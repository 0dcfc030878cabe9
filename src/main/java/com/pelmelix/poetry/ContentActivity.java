/*
 * Detail screen for one SongEntry, received as the serializable "poem" extra. onCreate applies
 * text sizes read through AppHelper and fills in the title, the date-and-author line, the type and
 * a description built from up to three optional labelled sections. It also fills the body with a
 * line break after each sentence-ending mark, and all of these use the shared typeface. The
 * author's introduction is looked up in AuthorRepository, and the author link is wired only when
 * one exists; a random encrypted background is then decrypted. Clicks go back, to
 * PoemShowActivity, or to AuthorIntroActivity.
 */
package com.pelmelix.poetry;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.assets.AuthorRepository;
import app.assets.CipherFactory;
import app.assets.FontHolder;
import app.core.AppHelper;
import app.model.SongEntry;

import info.yingjue.poetry.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class ContentActivity extends Activity implements View.OnClickListener {
    public SongEntry poem;

    public TextView titleView;
    public TextView authorView;
    public TextView typeView;
    public TextView bodyView;
    public TextView descView;
    public ImageView enterButton;
    /**
     * Null when AuthorRepository has no entry for the author; this decides whether the author link
     * is active.
     */
    public String authorIntro;

    /**
     * Text sizes in sp, read once in onCreate with the defaults given there.
     */
    public float titleSize;
    public float authorSize;
    public float contentSize;
    public float descSize;
    public float typeSize;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()){
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.view_move_right_show,
                        R.anim.view_move_right_hide);
                break;
            case R.id.tv_to_show:
                intent = new Intent(this, PoemShowActivity.class);
                intent.putExtra("poem", poem);
                startActivity(intent);
                overridePendingTransition(R.anim.view_move_left_show,
                        R.anim.view_move_left_hide);
                break;
            case R.id.iv_enter:
                // The arrow delegates to the author label so both open the intro the same way;
                // performClick re-enters this handler through the tv_author case.
                authorView.performClick();
                break;
            case R.id.tv_author:
                intent = new Intent(this, AuthorIntroActivity.class);
                // Sends the intro text itself, not a key, so AuthorIntroActivity can show it
                // without another lookup.
                intent.putExtra("authorIntro", authorIntro);
                intent.putExtra("author", poem.author);
                startActivity(intent);
                overridePendingTransition(R.anim.view_move_left_show,
                        R.anim.view_move_left_hide);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.activity_content);

        // The launching intent must carry the poem, because the fields below are read from it
        // directly.
        poem = (SongEntry) intent.getSerializableExtra("poem");

        titleView = findViewById(R.id.tv_title);
        authorView = findViewById(R.id.tv_author);
        descView = findViewById(R.id.tv_desc);
        bodyView = findViewById(R.id.tv_content);
        typeView = findViewById(R.id.tv_type);
        enterButton = findViewById(R.id.iv_enter);

        // Each size has its own key and default, e.g. 22 sp for the title when no title_size has
        // been stored.
        titleSize = AppHelper.instance.getFloat("title_size", 22.f);
        authorSize = AppHelper.instance.getFloat("author_size", 20.f);
        contentSize = AppHelper.instance.getFloat("content_size", 22.f);
        descSize = AppHelper.instance.getFloat("desc_size", 20.f);
        typeSize = AppHelper.instance.getFloat("type_size", 14.f);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        authorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, authorSize);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, typeSize);

        titleView.setText(poem.title);
        authorView.setText(poem.date + "　" + poem.author);
        typeView.setText(poem.type);
        String yLabelStr = getString(R.string.y);
        String zLabelStr = getString(R.string.z);
        String sLabelStr = getString(R.string.s);

        // Each non-empty section adds label, break, value, break. With only yValue and sValue set
        // the markup is "<y label><br/>yValue<br/><s label><br/>sValue<br/>"; with none set the
        // view gets empty text.
        StringBuilder builder = new StringBuilder();
        if(poem.yValue != null && !"".equals(poem.yValue)){
            builder.append(yLabelStr);
            builder.append("<br/>");
            builder.append(poem.yValue);
            builder.append("<br/>");
        }
        if(poem.zValue != null && !"".equals(poem.zValue)){
            builder.append(zLabelStr);
            builder.append("<br/>");
            builder.append(poem.zValue);
            builder.append("<br/>");
        }
        if(poem.sValue != null && !"".equals(poem.sValue)){
            builder.append(sLabelStr);
            builder.append("<br/>");
            builder.append(poem.sValue);
            builder.append("<br/>");
        }
        descView.setText(Html.fromHtml(builder.toString()));

        // Adds a break after each full-width period, exclamation mark and question mark, so "A。B！"
        // becomes "A。<br/>B！<br/>", one sentence per line. Because the result goes through
        // Html.fromHtml, any markup already in content is interpreted as well.
        bodyView.setText(Html.fromHtml(poem.content.replaceAll("。", "。<br/>")
                        .replaceAll("！", "！<br/>")
                .replaceAll("？", "？<br/>")
        ));

        findViewById(R.id.tv_to_show).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        descView.setTypeface(FontHolder.typeface);
        bodyView.setTypeface(FontHolder.typeface);
        titleView.setTypeface(FontHolder.typeface);
        authorView.setTypeface(FontHolder.typeface);
        typeView.setTypeface(FontHolder.typeface);

        AuthorRepository ar = AuthorRepository.getInstance();
        authorIntro = ar.getIntroByName(poem.author);
        // Without an intro the arrow is hidden and neither it nor the author label gets a click
        // listener.
        if(authorIntro == null){
            enterButton.setVisibility(View.GONE);
        }else{
            enterButton.setVisibility(View.VISIBLE);
            authorView.setOnClickListener(this);
            enterButton.setOnClickListener(this);
        }

        Bitmap result = null;
        Random rand = new Random();
        // Same range as the intro screen: one of bg/bg0 through bg/bg67.
        int seq = rand.nextInt(68);
        try {
            Cipher cipher = CipherFactory.createCipher();
            AssetManager manager = getResources().getAssets();
            try (InputStream input = manager.open("bg/bg" + seq);
                 CipherInputStream cis = new CipherInputStream(input, cipher)) {
                result = BitmapFactory.decodeStream(cis);
            }
        }catch(IOException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

        // Applied after the try block, so a failed decrypt or decode just leaves the layout's own
        // background.
        LinearLayout root = findViewById(R.id.ll_root);
        if(result != null) {
            root.setBackground(new BitmapDrawable(getResources(), result));
        }
    }
}
