/*
 * Test helpers that build activities with Robolectric and read or act on their views by id, always
 * on the main thread. Calls that post work (open, menu) idle the main looper afterward, so the
 * tests see the results at once. rows lays out the list at a fixed size so that its rows exist as
 * child views, and clickRow finds a row's child through the order rows reads them in.
 */
package com.valrebex.MateriPengantarFilsafat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the screens as a user would: opens them, reads and clicks their rows and menus.
 */
final class Screens {
    private Screens() {
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible. The idle
     * that follows runs whatever those steps posted.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void idle() {
        // Runs the main looper's tasks that are due at the current looper time. Delayed tasks stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the activity started last, checked to be the expected one. */
    static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the starts
        // in order and then give null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.listViewtest);
        // Without a measure and layout, the RecyclerView attaches no children and getChildCount is
        // 0. Only rows that fit in 1000 by 10000 px get attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each attached row is taken to be a TextView.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    static void clickRow(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.listViewtest);
        // rows reads children in index order, so the position of text in its list is the child's
        // index.
        list.getChildAt(rows(activity).indexOf(text)).performClick();
    }

    static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static void search(Activity activity, String text) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
    }

    static boolean shown(Activity activity, int id) {
        // INVISIBLE and GONE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
