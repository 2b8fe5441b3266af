// Stand-in for the Baidu mobads SDK: the drama page.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class DramaDetailActivity extends Activity {
    static final String EXTRA_SUB_CHANNEL_ID = "com.baidu.mobads.sdk.api.SUB_CHANNEL_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView block = new TextView(this);
        // Unlike the SDK's drama page, this only shows a labelled colour block.
        block.setText("Drama " + getIntent().getStringExtra(EXTRA_SUB_CHANNEL_ID));
        block.setTextColor(0xFFFFFFFF);
        block.setTextSize(20);
        block.setGravity(Gravity.CENTER);
        block.setBackgroundColor(0xFF6A1B9A);
        setContentView(block);
    }
}
