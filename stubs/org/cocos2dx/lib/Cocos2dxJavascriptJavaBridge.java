// Stand-in for the Cocos2d-x engine: Java-to-script bridge (logs scripts).
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) { Log.i("CocosBridge", script); }
}
