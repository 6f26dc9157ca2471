// Stand-in for the RecyclerView library's LinearLayoutManager: RecyclerView lays its rows out vertically itself.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
