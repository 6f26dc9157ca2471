/*
 * Robolectric tests that drive the app's screens end to end. They cover splash routing with and
 * without a network, the menu cards, the exit dialog, both video lists against the local playlist
 * server, the player WebView and the profile text. Screens start through AppStart, receive
 * synthetic touches, and are checked through the shadow's record of started activities. Several
 * tests set the https.proxyHost and https.proxyPort system properties, and these stay set for the
 * rest of the JVM.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload.BroadCastOne;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload.BroadCastTwo;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload.OptionsCards;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload.ProfilChange;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload.SheetLoad;
import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.capacityload.WhachingLiveVideo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import youtube.PlaylistItemsServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Takes the first view whose text contains title, case-insensitively. Sends a down event, then
     * an up event, one pixel inside its top-left corner through the decor view, so RecyclerView
     * item listeners see the touch. If no view matches, this throws IndexOutOfBoundsException.
     */
    private static void tap(Activity screen, String title) {
        ArrayList<View> found = new ArrayList<>();
        View decor = screen.getWindow().getDecorView();
        decor.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        // Both events carry time 0, so the gesture reads as a quick tap, not a long press.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
    }

    /**
     * Removes one started intent from the shadow's record on each call; if none was started, this
     * fails with a NullPointerException.
     */
    private static String startedScreen(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheMenuAndFinishes() throws Exception {
        Activity splash = AppStart.launch(AppStart.launchIntent());
        // Waiting for isFinishing makes sure the splash has moved on before checking what it
        // started.
        AppStart.await(splash::isFinishing);
        assertEquals(OptionsCards.class.getName(), startedScreen(splash));
    }

    @Test
    public void withoutConnectionSplashOffersToStartAgain() throws Exception {
        // With no active network, the splash must show the "Can't Continue" dialog during launch.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = AppStart.launch(AppStart.launchIntent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Can't Continue", shadowOf(dialog).getTitle());
        // The positive button must start SheetLoad and finish the splash.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.await(splash::isFinishing);
        assertEquals(SheetLoad.class.getName(), startedScreen(splash));
    }

    @Test
    public void menuCardsOpenTheirScreens() throws Exception {
        Activity menu = AppStart.menu();
        // Each tap's intent is read before the next tap, so the three checks don't see each
        // other's results.
        tap(menu, "Popular Movie");
        assertEquals(BroadCastTwo.class.getName(), startedScreen(menu));
        tap(menu, "Latest Movie");
        assertEquals(BroadCastOne.class.getName(), startedScreen(menu));
        tap(menu, "Profile");
        assertEquals(ProfilChange.class.getName(), startedScreen(menu));
    }

    @Test
    public void shareCardSendsThePlayStoreLink() throws Exception {
        Activity menu = AppStart.menu();
        tap(menu, "Share");
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + R.class.getPackage().getName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnMenuAsksBeforeExit() throws Exception {
        Activity menu = AppStart.menu();
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Want to Exit App ?", shadowOf(dialog).getMessage());
        // The negative button must only close the dialog and leave the menu running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppStart.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
    }

    /**
     * Starts the local server and opens the list screen, then waits for its loading dialog to
     * hide. Next it taps every title of the playlist whose key is the value of the given string
     * resource. An empty playlist leaves video null and ends in a NullPointerException.
     */
    private void assertListPlaysItsPlaylist(Class<? extends Activity> list, int playlist) throws Exception {
        PlaylistItemsServer.start();
        Activity screen = AppStart.launch(new Intent(app, list));
        // Assumes the latest dialog is the list's loading dialog; if no dialog was shown, this
        // throws NullPointerException.
        AppStart.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Reads the same JSON that the server answers from, so titles and IDs match what the
        // screen received.
        JSONArray videos = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/youtube/playlistItems.json")), UTF_8))
                .getJSONArray(app.getString(playlist));
        JSONObject video = null;
        for (int i = 0; i < videos.length(); i++) {
            video = videos.getJSONObject(i);
            tap(screen, video.getString("title"));
        }
        // The started intent is compared with the last video tapped, which must open
        // WhachingLiveVideo with its ID as the url extra.
        Intent watch = shadowOf(screen).getNextStartedActivity();
        assertEquals(WhachingLiveVideo.class.getName(), watch.getComponent().getClassName());
        assertEquals(video.getString("videoId"), watch.getStringExtra("url"));
    }

    @Test
    public void popularMovieListsPlaylistSatu() throws Exception {
        assertListPlaysItsPlaylist(BroadCastTwo.class, R.string.list_satu);
    }

    @Test
    public void latestMovieListsPlaylistDua() throws Exception {
        assertListPlaysItsPlaylist(BroadCastOne.class, R.string.list_dua);
    }

    @Test
    public void unreachableServerLeavesTheListEmpty() throws Exception {
        // Binding port 0 and then closing the socket yields a free port with nothing listening, so
        // the proxy connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        BroadCastOne screen = (BroadCastOne) AppStart.launch(new Intent(app, BroadCastOne.class));
        // notification and urutan are public fields of BroadCastOne. A failed fetch must still
        // close the dialog and add no items.
        AppStart.await(() -> !screen.notification.isShowing());
        assertFalse(screen.notification.isShowing());
        assertTrue(screen.urutan.isEmpty());
    }

    @Test
    public void leavingAListWhileItFetchesClosesItsDialog() throws Exception {
        // Listens but never accepts or replies, so each fetch hangs and its dialog is still
        // showing when the screen is destroyed.
        try (ServerSocket silent = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(silent.getLocalPort()));
            for (Class<? extends Activity> list : Arrays.asList(BroadCastOne.class, BroadCastTwo.class)) {
                // Built directly rather than through AppStart.launch, so the controller can drive
                // destroy afterwards.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(list).setup();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                screen.destroy();
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    @Test
    public void watchingPlaysTheEmbedPageOfItsId() throws Exception {
        Activity watch = AppStart.launch(new Intent(app, WhachingLiveVideo.class).putExtra("url", "tcYodQoapMg"));
        // The screen sets the WebView itself as content, so it is the first child of
        // android.R.id.content.
        WebView player = (WebView) ((ViewGroup) watch.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(player.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.youtube.com/embed/tcYodQoapMg", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void profileShowsProfilTxt() throws Exception {
        Activity profile = AppStart.launch(new Intent(app, ProfilChange.class));
        // The path is relative to the working directory, which must be the project root. The
        // screen must show the file's full UTF-8 text unchanged.
        String text = new String(Files.readAllBytes(Paths.get("src/main/assets/profil.txt")), UTF_8);
        assertEquals(text, ((TextView) profile.findViewById(R.id.biodata)).getText().toString());
    }
}
