/*
 * About screen whose four tappable views share one click handler. Two of them open web pages whose
 * URLs come from string resources, one starts an email chooser, and the back button closes the
 * screen with a slide-right animation. The URL cases only pick a resource id, and the shared
 * openUrl call at the end launches it, so another link needs only a new case.
 */
package com.pelmelix.poetry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import info.yingjue.poetry.R;

public class AboutActivity extends Activity implements View.OnClickListener {
    /**
     * Resolves the string resource id to a URL and asks the system to view it. A missing resource
     * or a launch failure is printed and ignored.
     */
    public static void openUrl(Context context, int id){
        try {
            String url = context.getString(id);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.tv_user_protocol).setOnClickListener(this);
        findViewById(R.id.tv_policy).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A value of 0 means no link was chosen. Only the two URL cases set it, so feedback and
        // back never reach openUrl.
        int res = 0;
        switch(v.getId()){
            case R.id.tv_user_protocol:
                res = R.string.url_user_protocol;
                break;
            case R.id.tv_policy:
                res = R.string.url_policy;
                break;
            case R.id.tv_feedback:
                try {
                    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                            new String[] { getString(R.string.email_feedback) });
                    String subject = getString(R.string.app_name);
                    subject += " V1.2.2";
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
                    /* 内容 */
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                    emailIntent.setType("text/html");
                    // Restricts the send intent to a single package, so the chooser lists only
                    // that package's matching activities.
                    emailIntent.setPackage("com.vivo.email");
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_back:
                finish();
                // Called right after finish() so the exit uses the slide-right pair instead of the
                // default transition.
                overridePendingTransition(R.anim.view_move_right_show,
                        R.anim.view_move_right_hide);
                break;
        }
        if(res != 0){
            openUrl(this,res);
        }
    }

}
