/*
 * Shows a scrolling list of up to 25 videos from one playlist with a banner ad below it, and opens
 * a player screen for the tapped video. onCreate builds the list, attaches the adapter to the
 * still-empty urutan list and starts the FetchData task. FetchData shows a progress dialog,
 * downloads and parses the playlist JSON on a background thread into urutan, then refreshes the
 * adapter on the UI thread. A tap reads the stored id from the tapped item into tautan and passes
 * it to WhachingLiveVideo under the "url" extra. OptionsCards opens this screen for its "Latest
 * Movie" entry.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.R;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.valuechange.Movie;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.valuechange.MovieSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BroadCastOne extends AppCompatActivity {
    private RecyclerView recView;
    private RecyclerView.Adapter adapter;
    private RelativeLayout spandukLyr;
    private AdView spandukAd;
    public ProgressDialog notification;
    /**
     * The list shared by the adapter and the background task. Every element is a Movie, because
     * the tap handler casts each entry to Movie.
     */
    public List<Object> urutan = new ArrayList<>();
    public String tautan;
    /**
     * Kept so that onDestroy can cancel the download when the screen closes.
     */
    private AsyncTask<Void, Void, Void> fetchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casing_listing);
        recView = findViewById(R.id.choiseList);
        recView.setHasFixedSize(true);
        recView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recView.setItemAnimator(new DefaultItemAnimator());
        spandukLyr = findViewById(R.id.spandukAd);
        spandukAd = new AdView(this);
        spandukAd.setAdUnitId(getString(R.string.advertise_bnr));
        spandukAd.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        spandukLyr.addView(spandukAd);
        spandukAd.loadAd(adRequest);
        adapter = new MovieSet(this, urutan);
        recView.setAdapter(adapter);
        // The tap writes the item's getKaitkan value into tautan before calling action(), and
        // action() reads that field, so the two steps must stay in this order.
        recView.addOnItemTouchListener(new ListItemChoise(this, recView, new ListItemChoise.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Movie vid = (Movie) urutan.get(position);
                tautan = vid.getKaitkan();
                action();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The task starts after the adapter is attached, so the rows appear when onPostExecute
        // notifies the adapter.
        fetchData = new FetchData().execute();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the worker, and a cancelled task never reaches onPostExecute, so
        // the dialog is dismissed here instead. notification is not null at this point because
        // execute() runs onPreExecute on this thread before it returns.
        fetchData.cancel(true);
        notification.dismiss();
        super.onDestroy();
    }

    /**
     * Hands the id saved by the last tap to the player screen under the "url" extra.
     */
    public void action() {
        Intent i = new Intent(this, WhachingLiveVideo.class);
        i.putExtra("url", tautan);
        startActivity(i);
    }

    private class FetchData extends AsyncTask <Void,Void,Void>{
        /**
         * data accumulates the whole response body. tit, th and ur hold the fields of the current
         * item and are overwritten on each loop pass.
         */
        String data = "";
        String tit, th, ur;
        Movie movie;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            notification = new ProgressDialog(BroadCastOne.this);
            notification.setIndeterminate(false);
            notification.setMessage("Please Wait...");
            notification.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Requests the snippet part of the playlist items named by the list_dua resource,
                // with the API key resource. maxResults=25 caps one response at 25 entries.
                URL url = new URL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
                        +getString(R.string.list_dua)+"&key="+getString(R.string.apidev_key)+"&maxResults=25");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                // line starts as "" so that the loop runs at least once. readLine returns null at
                // the end of the stream, which ends it. Lines are joined without separators, which
                // JSON allows because newlines are only whitespace.
                while(line != null){
                    line = bufferedReader.readLine();
                    data = data+line;
                }
                try {
                    JSONObject getJ = new JSONObject(data);
                    JSONArray getParam = getJ.getJSONArray("items");
                    // For each item, reads snippet.title, snippet.thumbnails.medium.url and
                    // snippet.resourceId.videoId into a Movie(thumbnail, title, videoId). A
                    // missing key throws JSONException and ends the loop, but items added before
                    // it stay in the list.
                    for(int i= 0;i<getParam.length();i++){
                        JSONObject param = getParam.getJSONObject(i);
                        JSONObject paramItems = param.getJSONObject("snippet");
                        tit = paramItems.getString("title");
                        JSONObject paramThumb = paramItems.getJSONObject("thumbnails");
                        JSONObject paramMedium = paramThumb.getJSONObject("medium");
                        th = paramMedium.getString("url");
                        JSONObject paramResource = paramItems.getJSONObject("resourceId");
                        ur = paramResource.getString("videoId");
                        movie = new Movie(th,tit,ur);
                        urutan.add(movie);
                        Log.d("Movie Title", tit);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread and refreshes all rows at once, since the worker adds items
            // without notifying the adapter.
            adapter.notifyDataSetChanged();
            notification.dismiss();
        }
    }
}
