package com.valrebex.MateriPengantarFilsafat;

import com.google.android.gms.ads.AdLoader;

/**
 * Keeps the native ad loader that a list screen hands to it.
 */
public class AdClass {
    private AdLoader adLoader;

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
