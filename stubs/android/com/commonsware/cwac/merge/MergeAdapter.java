/*
 * Stand-in for CommonsWare's cwac-merge MergeAdapter (com.commonsware.cwac.merge, not served by any registry here),
 * written from the list views' calls: one ListAdapter over several pieces in the order they are added, each piece
 * an adapter or a single view (enabled or not, for clicks). A view set inactive drops out of the list until it is
 * set active again. Changes in an added adapter show through.
 */
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {

    private static final class Piece {
        final ListAdapter adapter;
        final View view;
        final boolean enabled;
        boolean active = true;

        Piece(ListAdapter adapter, View view, boolean enabled) {
            this.adapter = adapter;
            this.view = view;
            this.enabled = enabled;
        }

        int count() {
            return !active ? 0 : adapter != null ? adapter.getCount() : 1;
        }
    }

    /** A piece and the position inside it. */
    private static final class Place {
        final Piece piece;
        final int position;
        final int typeOffset;

        Place(Piece piece, int position, int typeOffset) {
            this.piece = piece;
            this.position = position;
            this.typeOffset = typeOffset;
        }
    }

    private final List<Piece> pieces = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        pieces.add(new Piece(adapter, null, false));
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public void addView(View view, boolean enabled) {
        pieces.add(new Piece(null, view, enabled));
        notifyDataSetChanged();
    }

    /** Shows or hides an added view. */
    public void setActive(View view, boolean active) {
        for (Piece piece : pieces) {
            if (piece.view == view) {
                piece.active = active;
            }
        }
        notifyDataSetChanged();
    }

    private Place place(int position) {
        int typeOffset = 0;
        for (Piece piece : pieces) {
            int count = piece.count();
            if (position < count) {
                return new Place(piece, position, typeOffset);
            }
            position -= count;
            if (piece.adapter != null) {
                typeOffset += piece.adapter.getViewTypeCount();
            }
        }
        throw new IndexOutOfBoundsException("No item at this position");
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Piece piece : pieces) {
            count += piece.count();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Place place = place(position);
        return place.piece.adapter != null ? place.piece.adapter.getItem(place.position) : place.piece.view;
    }

    @Override
    public long getItemId(int position) {
        Place place = place(position);
        return place.piece.adapter != null ? place.piece.adapter.getItemId(place.position) : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Place place = place(position);
        return place.piece.adapter != null
                ? place.piece.adapter.getView(place.position, convertView, parent) : place.piece.view;
    }

    /** Each adapter's view types follow the ones before it; single views are never recycled. */
    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (Piece piece : pieces) {
            if (piece.adapter != null) {
                count += piece.adapter.getViewTypeCount();
            }
        }
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        Place place = place(position);
        if (place.piece.adapter == null) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        int type = place.piece.adapter.getItemViewType(place.position);
        return type < 0 ? type : place.typeOffset + type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Place place = place(position);
        return place.piece.adapter != null ? place.piece.adapter.isEnabled(place.position) : place.piece.enabled;
    }
}
