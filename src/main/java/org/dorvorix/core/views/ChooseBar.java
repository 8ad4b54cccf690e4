/*
 * Turns a SeekBar into a picker of discrete items. Item i sits at progress i*100. Every progress
 * change is rounded to the nearest index, snapped back onto it, and reported to the listener only
 * when the index changes to a different existing item.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ChooseBar<T> extends SeekBar {
    /**
     * Gives 100 progress steps between neighbouring items, so dragging feels continuous before
     * snapping.
     */
    private final static int MULTIPLIER = 100;
    private Map<Integer, T> itemMap = new HashMap<>();
    private OnSelectedItemChanged<T> listener;
    private int previousPosition;
    private int currentPosition;
    private T selectedItem;
    private int listSize;

    public ChooseBar(Context context) {
        this(context, null);
    }

    public ChooseBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // listSize is still 0 here, so the bar has no range until setItemList is called.
        setMax(listSize);

        OnSeekBarChangeListener seekBarChangeListener = new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Rounds to the nearest item index; for example, progress 149 gives 1.49, which
                // rounds to 1, and progress 150 rounds up to 2.
                currentPosition = Math.round((float) i / MULTIPLIER);
                // previousPosition starts at 0, so landing on the first item before anything else
                // was selected sends no notification.
                if (itemMap.containsKey(currentPosition) && currentPosition != previousPosition) {
                    selectedItem = itemMap.get(currentPosition);
                    if (listener != null) listener.onSelectedItemChanged(selectedItem);
                    previousPosition = currentPosition;
                }
                // When this snap changes the progress, the re-entrant call computes the same index
                // and therefore does not notify a second time.
                setProgress(currentPosition * MULTIPLIER);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        setOnSeekBarChangeListener(seekBarChangeListener);
    }

    public void setItemList(List<T> itemList) {
        itemMap.clear();

        int index = 0;

        for (T item : itemList) {
            itemMap.put(index, item);
            index++;
        }
        // listSize holds the last index; for example, 3 items give a max of 2*100 = 200.
        listSize = itemList.size() - 1;
        setMax(listSize * MULTIPLIER);
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(T item) {
        if (itemMap.containsValue(item)) {
            selectedItem = item;

            // Setting previousPosition before setProgress means the progress callback this
            // triggers sees no change and does not notify the listener. Items that are not in the
            // list are ignored.
            previousPosition = obtainItemIndex(item);
            setProgress(previousPosition * MULTIPLIER);
        }
    }

    /**
     * Returns the key of a matching entry, or 0 if none matches. It is only called after
     * containsValue has succeeded.
     */
    private int obtainItemIndex(T item) {
        int index = 0;

        for (Map.Entry<Integer, T> entry : itemMap.entrySet()) {
            if (entry.getValue().equals(item)) {
                index = entry.getKey();
            }
        }
        return index;
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChanged<T> listener) {
        this.listener = listener;
    }

    public interface OnSelectedItemChanged<T> {
        void onSelectedItemChanged(T selectedItem);
    }

}
