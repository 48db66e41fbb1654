/*
 * Shows the about screen in the same layout as an article: the toolbar takes the title extra, the
 * heading shows the app name and the body shows the contact address.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: the app's name and the contact address.
 */
public class AboutCokolatos extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_artikel);
        String title = getIntent().getStringExtra("title");
        DetailArtikel.initToolbar(this, title != null ? title : "About");
        ((TextView) findViewById(R.id.title)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.text)).setText("Kontak: " + SettingsClasse.contactMail);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing the screen answers the up arrow that initToolbar turned on.
        finish();
        return true;
    }
}
