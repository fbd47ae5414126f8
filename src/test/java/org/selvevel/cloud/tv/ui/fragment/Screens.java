package org.selvevel.cloud.tv.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.selvevel.cloud.tv.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the detail, TV show and history tests share: the main looper run until a screen shows
 * what a test waits for, or starts another.
 */
final class Screens {
    final Host host;

    Screens(Host host) {
        this.host = host;
    }

    /** Runs the shown screen until the condition holds (20 s at most); it must start no screen. */
    void runUntil(Activity shown, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Intent next = host.run(shown, 0);
            assertTrue("started " + next, next == null);
        }
        assertTrue("timed out on " + texts(shown.getWindow().getDecorView()), condition.getAsBoolean());
    }

    /** Runs the shown screen until it starts another (20 s at most), and gives its intent. */
    Intent next(Activity shown) throws Exception {
        Intent next = host.run(shown, 20000);
        assertNotNull("nothing started", next);
        return next;
    }

    /** The texts of the shown text views under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static BooleanSupplier shows(final View view, final String text) {
        return new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return texts(view).contains(text);
            }
        };
    }
}
