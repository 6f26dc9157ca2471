/*
 * Shows an animated splash screen and checks the network. When connected, it starts loading an
 * interstitial ad into a static field and, after 3 seconds on a background thread, opens
 * OptionsCards and finishes. Without a connection, it shows a dialog that either relaunches the
 * app or ends the process. OptionsCards reads linearAds without a null check, and this class
 * assigns it only on the connected path.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.R;

public class SheetLoad extends AppCompatActivity {
    AnimationDrawable timeWait;
    private ImageView splashImg;
    /**
     * Shared with OptionsCards, which shows this ad if it has finished loading by the time the
     * menu opens.
     */
    public static InterstitialAd linearAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet_load);
        splashImg = findViewById(R.id.loadImages);
        // Stops at once if the layout lacks the image view, rather than failing later on a null.
        if (splashImg == null) {
            throw new AssertionError();
        }
        splashImg.setBackgroundResource(R.drawable.load_data);
        // The cast needs the load_data drawable to be an animation drawable. start() then runs its
        // frames.
        timeWait = (AnimationDrawable) splashImg.getBackground();
        timeWait.start();

        if(CheckConnection()){
            linearAds = new InterstitialAd(this);
            linearAds.setAdUnitId(getString(R.string.advertise_int));
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("DEVICE_ID_EMULATOR").build();
            linearAds.loadAd(adRequest);
            linearAds.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                }
            });

            // The finally block runs even if the sleep is interrupted, so the menu is always
            // opened and the splash always finished. The 3000 ms delay is also the time the
            // interstitial has to load before OptionsCards checks it.
            Thread splashThread = new Thread() {
                public void run() {
                    try {
                        sleep(3000);
                    } catch (InterruptedException ignored) {

                    } finally {
                        Intent i = new Intent(getApplicationContext(), OptionsCards.class);
                        startActivity(i);
                        finish();
                    }
                }
            };
            splashThread.start();
        }else{
            AlertBox();
        }
    }

    /**
     * Posts to the UI thread and shows the interstitial only if it has loaded.
     */
    private void startApp(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (linearAds.isLoaded()){
                    linearAds.show();
                }
            }
        });
    }

    /**
     * Returns true only when there is an active network that is connected or connecting. No active
     * network gives false.
     */
    public boolean CheckConnection(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        assert cm != null;
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    public void AlertBox(){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Can't Continue");
        alertDialog.setMessage("Connection Error\nThe Aplication was unable to start. Please check your connection.\n");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Sart Again", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
                finish();
                // Finishes this screen, then starts the package's launch intent with
                // FLAG_ACTIVITY_CLEAR_TOP, which runs the connection check again.
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Back", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
                // "Back" ends the whole process with status 1.
                System.exit(1);
                finish();
            }
        });
        alertDialog.show();
    }
}
