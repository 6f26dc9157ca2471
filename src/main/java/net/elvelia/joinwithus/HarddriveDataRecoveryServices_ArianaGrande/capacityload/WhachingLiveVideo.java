/*
 * Plays one YouTube video: a WebView fills the screen and, with JavaScript on, loads the embed
 * page for the video ID in the "url" extra.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class WhachingLiveVideo extends AppCompatActivity {
    private WebView layarVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layarVideo = new WebView(this);
        setContentView(layarVideo);
        layarVideo.getSettings().setJavaScriptEnabled(true);
        layarVideo.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("url"));
    }
}
