/*
 * Fills a RecyclerView grid from a list of MenuItem tiles: onCreateViewHolder inflates item_menu
 * and looks up its views once, and onBindViewHolder copies the icon and title of the item at the
 * given position into them. The list is kept by reference, so its size and contents at bind time
 * decide what is shown.
 */
package com.welrabex.lazychathelper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrabex.lazychathelper.R;
import com.welrabex.lazychathelper.model.MenuItem;

import java.util.List;

/**
 * Shows each home screen tile with its icon and title.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    private List<MenuItem> menuItems;
    private Context context;

    public GridAdapter(List<MenuItem> menuItems, Context context) {
        this.menuItems = menuItems;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets item_menu's layout params apply while
        // leaving the RecyclerView to attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuItem menuItem = menuItems.get(position);
        holder.icon.setImageResource(menuItem.getIcon());
        holder.title.setText(menuItem.getTitle());
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * The two views are found once per holder, so binding a recycled row needs no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
