/*
 * Displays the parts of the URI that opened this activity, one "name:value" line each for scheme,
 * host, query and path in that order, skipping any that are null.
 */
package com.pelmelix.poetry;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import info.yingjue.poetry.R;

public class DeeplinkActivity extends Activity {
    public TextView infoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink);

        infoView = findViewById(R.id.tv_info);
        Uri data = getIntent().getData();
        String scheme = data.getScheme();
        String host = data.getHost();
        String query = data.getQuery();
        String path = data.getPath();

        StringBuilder builder = new StringBuilder();
        if(scheme != null){
            builder.append("scheme:" + scheme);
            builder.append("\n");
        }
        if(host != null){
            builder.append("host:" + host);
            builder.append("\n");
        }
        if(query != null){
            builder.append("query:" + query);
            builder.append("\n");
        }
        if(path != null){
            builder.append("path:");
            builder.append(path);
            builder.append("\n");
        }
        infoView.setText(builder.toString());
    }
}
