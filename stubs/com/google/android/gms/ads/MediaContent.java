// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

/** The media of a headline-only ad: no video. */
public class MediaContent {
    public boolean hasVideoContent() {
        return false;
    }

    public VideoController getVideoController() {
        return new VideoController();
    }
}
