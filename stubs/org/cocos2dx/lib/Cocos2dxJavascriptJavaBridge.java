// Stand-in for the Cocos engine's bridge into the game's scripts: there is no JavaScript runtime here,
// so evalString logs the script it is given (tag "evalString"), and a run reads the answers in the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("evalString", script);
    }
}
