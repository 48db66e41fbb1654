/*
 * Builds a dialog in code, a spinner beside the word Loading, and shows it with cancelling off, so
 * only dismissDialog closes it. dismissDialog acts only if a dialog was started, is still showing
 * and its activity is not destroyed.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A small dialog with a spinner and the word "Loading", that back cannot cancel.
 */
public class LoadingBosku {
    private final Activity activity;
    private AlertDialog dialog;

    public LoadingBosku(Activity activity) {
        this.activity = activity;
    }

    public void startLoadingDialog() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("Loading");
        text.setPadding(48, 0, 0, 0);
        layout.addView(text);
        dialog = new AlertDialog.Builder(activity).setView(layout).setCancelable(false).show();
    }

    public void dismissDialog() {
        // The destroyed check keeps a call that comes after the screen has closed from touching
        // its window.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
