/*
 * Presents a native ad as a padded TextView: setStyles paints the background with the style's
 * colour, and setNativeAd puts in the ad's headline as the text.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad: its headline, in the colours of its style.
 */
public class TemplateView extends TextView {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(32, 32, 32, 32);
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackgroundColor(styles.mainBackgroundColor);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setText(nativeAd.getHeadline());
    }
}
