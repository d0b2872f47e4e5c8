package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the engine's bridge into the game's scripts: the scripts are not here, so each
 * script line is written to the log under the tag "evalString".
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("evalString", value);
    }
}
