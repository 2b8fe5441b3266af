package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The ad classes fall back to AppActivityThis when they have no activity.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity AppActivityThis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityThis = this;
    }
}
