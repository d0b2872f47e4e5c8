package org.cocos2dx.javascript.utils;

import android.content.Context;

public class Utils {

    /**
     * dp to pixels at the display's density, rounded.
     */
    public static int dp2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
