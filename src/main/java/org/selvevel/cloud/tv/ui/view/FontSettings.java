/*
 * Mutable holder pairing a font style value with a Typeface.
 */
package org.selvevel.cloud.tv.ui.view;

import android.graphics.Typeface;

/**
 * Font settings.
 */
public final class FontSettings {
    public int fontStyle;
    public Typeface typeface;
}
