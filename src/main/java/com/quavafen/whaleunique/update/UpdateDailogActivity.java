/*
 * Shows the update text, an update button and, unless the update is strong, a later button; update
 * starts a download of the link into the download folder. A strong update keeps the screen up: the
 * update button does not finish it, there is no later button, and back is ignored.
 */
package com.quavafen.whaleunique.update;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.base.consts.Constants;
import com.quavafen.base.download.QuavafenDownloadManager;

/**
 * Offers a new version ("content"); updating downloads "down_link". A strong update
 * ("strong_update") cannot be put off.
 */
public class UpdateDailogActivity extends Activity {

    private boolean mStrongUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String downLink = getIntent().getStringExtra("down_link");
        mStrongUpdate = getIntent().getBooleanExtra("strong_update", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(this);
        content.setText(getIntent().getStringExtra("content"));
        root.addView(content);
        Button update = new Button(this);
        update.setText("立即更新");
        update.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(downLink)) {
                // The file name is the part after the last slash, so ".../files/new.apk" saves as
                // "new.apk". A link without a slash keeps its whole text, since lastIndexOf gives
                // -1 and the substring starts at 0.
                String fileName = downLink.substring(downLink.lastIndexOf('/') + 1);
                QuavafenDownloadManager.download(this, downLink, Constants.Path.DOWNLOAD_FILE_PATH + "/" + fileName);
            }
            if (!mStrongUpdate) {
                finish();
            }
        });
        root.addView(update);
        if (!mStrongUpdate) {
            Button later = new Button(this);
            later.setText("以后再说");
            later.setOnClickListener(v -> finish());
            root.addView(later);
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        if (!mStrongUpdate) {
            super.onBackPressed();
        }
    }
}
