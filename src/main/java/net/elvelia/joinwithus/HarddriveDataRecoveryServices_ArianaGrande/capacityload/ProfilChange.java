/*
 * Shows a text page read in full from the profil.txt asset, with a banner ad, and sets the title
 * from an optional "nams" extra. OptionsCards starts this screen without extras, so on that path
 * both fields stay null.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.R;

public class ProfilChange extends AppCompatActivity {
    public String nams, inputAset;
    private TextView textLeer;
    AdView spandukAd;
    RelativeLayout spandukLyr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil_chage);
        Bundle extras = getIntent().getExtras();
        // Extras are optional. Without them, nams stays null when it is passed to setTitle.
        if (extras != null) {
            nams = extras.getString("nams");
            inputAset = extras.getString("inputAset");
        }
        setTitle(nams);
        textLeer = findViewById(R.id.biodata);
        spandukLyr = findViewById(R.id.spandukAd);
        spandukAd = new AdView(this);
        spandukAd.setAdSize(AdSize.SMART_BANNER);
        spandukAd.setAdUnitId(getString(R.string.advertise_bnr));
        AdRequest adRequest = new AdRequest.Builder().build();
        spandukLyr.addView(spandukAd);
        spandukAd.loadAd(adRequest);

        try {
            InputStream is = getAssets().open("profil.txt");
            // Uses available() as the whole asset size, reads it in a single read() call and
            // decodes the bytes with the platform default charset. If the asset cannot be opened,
            // the IOException is swallowed and the text view keeps its layout text.
            int ukuran = is.available();
            byte[] buffer = new byte[ukuran];
            is.read(buffer);
            is.close();
            String txt = new String(buffer);
            textLeer.setText(txt);
        } catch (IOException e) {

        }
    }
}
