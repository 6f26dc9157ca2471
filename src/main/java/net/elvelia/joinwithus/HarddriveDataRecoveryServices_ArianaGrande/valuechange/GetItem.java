/*
 * Adapter that shows a list of Chose entries as cards inflated from card_item, one card per
 * position. Each CardHolder looks up its title and image views once. Binding then copies the
 * entry's title and image resource into those views. MovieSet reuses CardHolder for its own rows.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.valuechange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande.R;

public class GetItem extends RecyclerView.Adapter<GetItem.CardHolder> {
    private Context mContext;
    private List<Chose> choseList;

    public static class CardHolder extends RecyclerView.ViewHolder {
        public TextView judul;
        public ImageView gambar;

        public CardHolder(View view) {
            super(view);
            judul = view.findViewById(R.id.card_title);
            gambar = view.findViewById(R.id.card_image);
        }
    }

    public GetItem(Context mContext, List<Chose> choseList) {
        this.mContext = mContext;
        // The list is kept by reference, so later changes to it show only after the adapter is
        // notified.
        this.choseList = choseList;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself; parent is still passed so
        // the layout's size params apply.
        return new CardHolder(LayoutInflater.from(mContext).inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Chose chose = choseList.get(position);
        holder.judul.setText(chose.getJudul());
        holder.gambar.setImageResource(chose.getGambar());
    }

    @Override
    public int getItemCount() {
        return choseList.size();
    }
}
