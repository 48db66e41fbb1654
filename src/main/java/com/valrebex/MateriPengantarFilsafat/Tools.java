/*
 * Static helpers that act on the activity or view passed in: one sets an image resource, one
 * paints the status bar with a colour resource, and one switches on dark status bar icons.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Small helpers for images and the status bar.
 */
public class Tools {
    public static void displayImageOriginal(Context ctx, ImageView img, @DrawableRes int drawable) {
        img.setImageResource(drawable);
    }

    public static void setSystemBarColor(Activity act, @ColorRes int color) {
        Window window = act.getWindow();
        // The window has to draw the system bar backgrounds itself, or the status bar colour set
        // next has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(act, color));
    }

    /**
     * Dark status bar icons, for a light status bar.
     */
    public static void setSystemBarLight(Activity act) {
        View view = act.getWindow().getDecorView();
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
