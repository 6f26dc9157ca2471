// Stand-in for AppCompat's AppCompatActivity: a plain framework Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike AppCompat, no Theme.AppCompat theme is required here.
 */
public class AppCompatActivity extends Activity {
}
