package org.dorvorix.core.adapter.incontrol;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.views.ListWithDropdownView;

/**
 * This list allow remove item from list view, and add item which idea use comparator. When user add item to the list,
 * item automatically set up in a list according to comparator.
 * @param <ItemType> - is any type of item there is needed to keep in the list. But requirements to this type are
 *                   should override and override equals method for better behavior of search item in the list.
 */
public abstract class TitleWithRemoveButtonAdapter<ItemType> extends RecyclerView.Adapter<TitleWithRemoveButtonAdapter<ItemType>.ViewHolder> {

    public static final String TAG = ListWithDropdownView.class.getSimpleName();

    private List<ItemType> items;
    private Context context;

    /**
     * The list is held by reference, so callers of getItems and setItems share it with the
     * adapter.
     */
    private TitleWithRemoveButtonAdapter(Context context, List<ItemType> items) {
        this.context = context;
        this.items = items;
    }

    public TitleWithRemoveButtonAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_title_with_remove_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemType item = items.get(position);

        holder.textView.setText(getItemTitle(item));
        // Disabled items are shown at half opacity and have no remove button.
        holder.textView.setAlpha(isEnabled(item) ? 1.0f : 0.5f);
        holder.removeButton.setVisibility(isEnabled(item) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageButton removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.ftv_country);
            removeButton = itemView.findViewById(R.id.btn_remove);
            removeButton.setOnClickListener((view) -> {
                // Uses the current adapter position, so the right item is removed after earlier
                // inserts or removals.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    removeItem(position);
                }
            });
        }
    }


    public List<ItemType> getItems() {
        return items;
    }

    /**
     * Replaces the list by reference and redraws everything. The new list is not sorted here.
     */
    public void setItems(List<ItemType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(ItemType item) {
        // Items already present by equals are ignored.
        if(!items.contains(item)) {
            items.add(item);
            // This index is the appended position, before sorting.
            Log.d(TAG, "addItem: " + item + "; i = " + items.indexOf(item));
            Collections.sort(items, getComparator());
            // The index is looked up after sorting, so the insert lands at the sorted slot. For
            // example, [A, C] plus B is appended at 2, moves to 1, and notifies 1.
            notifyItemInserted(items.indexOf(item));
        }
    }

    private void removeItem(int position) {
        Log.d(TAG, "removeItem: " + items.get(position));
        items.remove(position);
        notifyItemRemoved(position);
    }

    private int getColor(int color) {
        return context.getResources().getColor(color);
    }


    public abstract String getItemTitle(ItemType item);
    public abstract Comparator<ItemType> getComparator();
    public abstract boolean isEnabled(ItemType item);
}
