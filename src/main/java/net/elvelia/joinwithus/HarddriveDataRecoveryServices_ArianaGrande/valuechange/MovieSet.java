/*
 * Adapter for video lists that reuses GetItem's card layout and CardHolder. The title is set
 * directly, and Picasso fetches the thumbnail from the Movie's image URL.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.valuechange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.R;

public class MovieSet extends RecyclerView.Adapter<GetItem.CardHolder> {
    private Context mContext;
    private List<Object> urutan;

    public MovieSet(Context mContext, List<Object> urutan) {
        this.mContext = mContext;
        this.urutan = urutan;
    }

    @Override
    public GetItem.CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetItem.CardHolder(LayoutInflater.from(mContext).inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GetItem.CardHolder holder, int position) {
        // The list is typed List<Object>, but every element must be a Movie or this cast throws
        // ClassCastException.
        Movie movie = (Movie) urutan.get(position);
        holder.judul.setText(movie.getJudul());
        // Picasso loads asynchronously, and a new request into the same ImageView replaces any
        // earlier one.
        Picasso.with(mContext).load(movie.getGambar()).into(holder.gambar);
    }

    @Override
    public int getItemCount() {
        return urutan.size();
    }
}
