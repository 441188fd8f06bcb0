/*
 * Binds a list of any item type to item_wallpaper rows, taking each row's text from the
 * TitleGetter and reporting taps by position through OnItemClickListener. The list is held by
 * reference, so a change to it shows only after the adapter is notified.
 */
package com.live.wallpaper.parallax.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.parallax.sumabi.R;

import java.util.List;

/**
 * List of items shown by their titles (item_wallpaper); a tap reports the item's position.
 */
public class TitleListAdapter<T> extends RecyclerView.Adapter<TitleListAdapter.Holder> {

    public interface TitleGetter<T> {
        String getTitle(T item);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<T> items;
    public TitleGetter<T> titleGetter;
    public OnItemClickListener listener;

    public TitleListAdapter(List<T> items, TitleGetter<T> titleGetter, OnItemClickListener listener) {
        this.items = items;
        this.titleGetter = titleGetter;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
        // Set once per holder, and the position is read at tap time, so rebinding to another item
        // needs no new listener. getAdapterPosition gives -1 (NO_POSITION) while a row is being
        // removed.
        holder.itemView.setOnClickListener((View view) -> listener.onItemClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // titleGetter is called on every bind, so a changed title shows once the row is bound
        // again.
        holder.title.setText(titleGetter.getTitle(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            // The layout must hold a TextView with id tv_title.
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
