// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.ads.mediation.admob;

/** Names the ad network whose extras (such as "npa") a request carries. */
public class AdMobAdapter {
}
