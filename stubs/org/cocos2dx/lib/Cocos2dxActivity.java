// Stand-in for the Cocos2d-x engine: base game activity.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
