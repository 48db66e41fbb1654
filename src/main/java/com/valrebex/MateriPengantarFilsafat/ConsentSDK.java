/*
 * Asks the user once, in a dialog that cannot be cancelled, whether ads may be personalised, and
 * keeps the answer as one boolean in private shared preferences. The Builder carries the context
 * and privacy policy link into an instance. checkConsent either reports the kept answer at once or
 * shows the dialog, whose buttons store the answer through answer and then report it. getAdRequest
 * is static and reads the same key, so requests built before any answer are marked
 * non-personalised.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Asks once whether ads may be personalised, keeps the answer and builds ad requests from it.
 */
public class ConsentSDK {
    private static final String PREFERENCES = "consent_sdk";
    /**
     * The presence of this key, not its value, tells checkConsent that the user has already
     * answered.
     */
    private static final String PERSONALIZED = "ads_personalized";

    private final Context context;
    private final String privacyPolicyUrl;

    public interface ConsentCallback {
        void onResult(boolean isConsentGiven);
    }

    private ConsentSDK(Context context, String privacyPolicyUrl) {
        this.context = context;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public static class Builder {
        private final Context context;
        private String privacyPolicyUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addPrivacyPolicy(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        /**
         * Every user is asked here, so no publisher look-up needs the id.
         */
        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(context, privacyPolicyUrl);
        }
    }

    /**
     * Reports the kept answer at once, or asks for it in a dialog that links the privacy policy.
     */
    public void checkConsent(ConsentCallback callback) {
        SharedPreferences preferences = preferences(context);
        // Uses contains rather than getBoolean, because a kept false must also skip the dialog.
        if (preferences.contains(PERSONALIZED)) {
            callback.onResult(preferences.getBoolean(PERSONALIZED, false));
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Iklan")
                .setMessage(HtmlCompat.fromHtml("Bolehkah iklan disesuaikan dengan minat Anda? Baca <a href=\""
                        + privacyPolicyUrl + "\">kebijakan privasi</a>.", HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setCancelable(false)
                .setPositiveButton("Ya", (d, which) -> answer(callback, true))
                .setNegativeButton("Tidak", (d, which) -> answer(callback, false))
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stores the answer before reporting it, so a getAdRequest made from inside the callback
     * already sees the new choice.
     */
    private void answer(ConsentCallback callback, boolean personalized) {
        preferences(context).edit().putBoolean(PERSONALIZED, personalized).apply();
        callback.onResult(personalized);
    }

    /**
     * A request that is marked non-personalised unless the user agreed.
     */
    public static AdRequest getAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // A missing key reads as false, so a user who has not answered yet also gets the npa
        // extra.
        if (!preferences(context).getBoolean(PERSONALIZED, false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
