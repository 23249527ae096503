// Stand-in for the Cocos2d-x JavaScript bridge (the engine is not rebuilt here): it logs each script
// that the game's scripts would be called with.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * The real bridge evaluates the script in the JavaScript engine; nothing is evaluated here.
     */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
