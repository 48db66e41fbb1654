/*
 * Static settings read across the app: ad unit IDs, publisher ID, policy URL, contact mail, store
 * link and an RTL flag.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.Activity;

public class SettingsClasse extends Activity {
    /**
     * Of the ad units, Interstitial is loaded by MainActivity1 and IKLAN_NATIVE by SplashScreen.
     */
    public static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
    public static String admBanner  = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
    public static String IKLAN_NATIVE = "ca-app-pub-XXXXXXXXXXXXXXXX/CCCCCCCCCC";
    public static String Interstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/DDDDDDDDDD";
    public static String privacy_policy_url = "https://northwind-studio.example/p/privacy-policy.html";
    public static String contactMail = "contact@northwind-studio.example";
    public static String more_apps_link = "https://play.google.com/store/apps/developer?id=NorthwindStudio";
    /**
     * Passed to ConsentSDK together with privacy_policy_url.
     */
    public static String publisherID = "pub-XXXXXXXXXXXXXXXX";


    public static boolean supportRTL = false;
}
