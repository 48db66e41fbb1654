/*
 * Starts the app from the launch intent the package manager gives for this package, so the first
 * screen is whichever one the manifest marks for the launcher. It polls the splash for up to 150
 * rounds of 100 ms until it records a started intent, prints it again, then opens the screen that
 * intent names. The private open resolves the activity class from the intent's component name,
 * sets it up, idles and prints it. print walks the view tree depth first and writes each visible,
 * non-empty text.
 */
package com.valrebex.MateriPengantarFilsafat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher would, lets the splash count run out, opens the screen that
 * the splash started and prints what each screen shows. No test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Activity splash = open(intent);
        Intent next = null;
        // next keeps the first started intent. If none comes within 150 rounds it stays null.
        for (int tenths = 0; tenths < 150 && (next = shadowOf(splash).getNextStartedActivity()) == null; tenths++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The splash was printed once when it opened. This second print shows it after the wait.
        print(splash);
        open(next);
    }

    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Children are printed in index order, so the output follows the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
