/*
 * Shows the main menu of four rows with a banner ad, after first showing the interstitial ad
 * preloaded by SheetLoad if it is ready. The menu rows are added only when that ad is closed, or
 * at once if no ad was ready. A tap turns the row position into an id from 1 to 4, which getAction
 * maps to the two playlist screens, the profile screen or a share chooser. The back key opens an
 * exit confirmation instead of closing the screen.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.R;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.valuechange.Chose;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.valuechange.GetItem;

public class OptionsCards extends AppCompatActivity {
    private RecyclerView recView;
    TextView textLive;
    /**
     * Backs the GetItem adapter. It stays empty until LoadMenuItem runs.
     */
    public List<Chose> choiseItem;
    public GetItem adapter;
    AdView spandukAd;
    RelativeLayout spandukLyr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_cards);
        recView = findViewById(R.id.insetRecy);
        textLive = findViewById(R.id.card_title);
        choiseItem = new ArrayList<>();
        adapter = new GetItem(this, choiseItem);
        spandukLyr = findViewById(R.id.spandukAd);
        spandukAd = new AdView(this);
        spandukAd.setAdUnitId(getString(R.string.advertise_bnr));
        spandukAd.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        spandukLyr.addView(spandukAd);
        spandukAd.loadAd(adRequest);
        // Reads the static ad that SheetLoad assigns only when a connection was found, which is
        // the only shown path that starts this screen. The listener is set after show(), which
        // still works because onAdClosed fires later, when the user dismisses the ad.
        if (SheetLoad.linearAds.isLoaded()){
            SheetLoad.linearAds.show();
            SheetLoad.linearAds.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LoadMenuItem();
                }
            });
        }
        else{
            LoadMenuItem();
        }
        // The adapter is attached while the list may still be empty. The notifyDataSetChanged call
        // in LoadMenuItem fills it in later.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recView.setLayoutManager(mLayoutManager);
        recView.setItemAnimator(new DefaultItemAnimator());
        recView.setAdapter(adapter);
        recView.addOnItemTouchListener(new ListItemChoise(this, recView, new ListItemChoise.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions are zero-based and menu ids start at 1. For example, tapping the first
                // row (position 0) gives id 1, which opens BroadCastTwo.
                int menuid = position+1;
                getAction(menuid);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * The order of the add calls fixes each row's position, and so the action getAction picks for
     * it. Each call appends four more rows, so a second call would duplicate the menu.
     */
    public void LoadMenuItem(){
        Chose menuitem;
        int[] img= new int[]{R.drawable.prof1, R.drawable.prof2,
                R.drawable.prof3,R.drawable.profshare};
        menuitem= new Chose("Popular Movie", img[0], 1);
        choiseItem.add(menuitem);
        menuitem= new Chose("Latest Movie", img[1], 2);
        choiseItem.add(menuitem);
        menuitem= new Chose("Profile", img[2], 3);
        choiseItem.add(menuitem);
        menuitem= new Chose("Share", img[3], 4);
        choiseItem.add(menuitem);
        adapter.notifyDataSetChanged();
    }

    private void getAction(int id){
        // Ids outside 1 to 4 fall through every case and do nothing.
        switch (id){
            case 1:
                Intent z = new Intent(this, BroadCastTwo.class);
                startActivity(z);
                break;
            case 2:
                Intent v = new Intent(this, BroadCastOne.class);
                startActivity(v);
                break;
            case 3:
                Intent i = new Intent(this, ProfilChange.class);
                startActivity(i);
                break;
            case 4:
                // Builds a plain-text share whose body is a store link made from this app's
                // package name, and shows it through a chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                String appName = getPackageName();
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "Download and enjoy this good application");
                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + appName);
                startActivity(Intent.createChooser(share, "Share and invite your friends to View this Apps !!"));
                break;
        }
    }

    /**
     * "Exit" ends the process with status 1. "Cancel" has an empty handler, so the dialog just
     * closes.
     */
    public void ExitBox(){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage("Want to Exit App ?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Exit", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
                System.exit(1);
                finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    /**
     * Returning true for the back key consumes it, which stops the default finish and leaves the
     * choice to the dialog. All other keys go to the default handling.
     */
    public boolean onKeyDown (int keyCode, KeyEvent event){
        boolean tindak = false;
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                ExitBox();
                tindak = true;
                break;
            default:
                tindak = super.onKeyDown(keyCode, event);
                break;
        }
        return tindak;
    }
}
