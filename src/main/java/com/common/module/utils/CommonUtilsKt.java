/*
 * Caches the display's pixel height and width in static fields shared across the whole process;
 * both getters return 0 until setBaseWindowDimensions or a setter has run.
 */
package com.common.module.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class CommonUtilsKt {
    private static int SCREEN_HEIGHT;
    private static int SCREEN_WIDTH;


    public static final int getSCREEN_HEIGHT() {
        return SCREEN_HEIGHT;
    }

    public static final int getSCREEN_WIDTH() {
        return SCREEN_WIDTH;
    }

    /**
     * Reads the metrics from the given context's resources, so the stored values match that
     * context's current configuration, such as its orientation.
     */
    public static final void setBaseWindowDimensions(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        SCREEN_HEIGHT = displayMetrics.heightPixels;
        SCREEN_WIDTH = displayMetrics.widthPixels;
    }

    public static final void setSCREEN_HEIGHT(int height) {
        SCREEN_HEIGHT = height;
    }

    public static final void setSCREEN_WIDTH(int width) {
        SCREEN_WIDTH = width;
    }
}
