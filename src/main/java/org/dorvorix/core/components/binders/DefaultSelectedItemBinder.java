/*
 * Binds the dropdown's closed-state view. createHolder finds a FloatingLabelTextView and prepares
 * an arrow drawable. bindView fills in the label, value, icons and read-only look, and
 * setErroredState recolours the label from the theme. Both binding methods return without effect
 * when the holder or its text view is absent, so a layout lacking that view is tolerated.
 */
package org.dorvorix.core.components.binders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DefaultSelectedItemHolder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.HasTextAndIcon;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView;

public class DefaultSelectedItemBinder<ItemType> implements ISelectedItemBinder<ItemType, IListItemHolder> {

    /**
     * Alpha values for Drawable.setAlpha, whose range is 0 to 255: 127 renders the arrow at
     * roughly half opacity when read-only, and 255 keeps it fully opaque.
     */
    public static final int HALF_ALPHA = 127;
    public static final int NO_ALPHA = 255;

    private boolean greyedReadOnly;

    public void setGreyedReadOnly(boolean greyedReadOnly) {
        this.greyedReadOnly = greyedReadOnly;
    }

    @Override
    public IListItemHolder createHolder(View holderView) {
        DefaultSelectedItemHolder holderViews = new DefaultSelectedItemHolder();
        holderViews.itemView = (FloatingLabelTextView) holderView.findViewById(R.id.selected_item_view);

        if (holderViews.itemView != null) {
            // mutate() gives this holder its own drawable state, so changing the alpha later does
            // not alter other users of the same arrow resource.
            holderViews.arrowIcon = holderView.getContext().getDrawable(R.drawable.ic_arrow).mutate();
        } else {
            holderViews.arrowIcon = null;
        }

        return holderViews;
    }

    @Override
    public void bindView(IListItemHolder holder, ItemType item, boolean readOnly, String label, boolean isArrowIconVisible) {
        DefaultSelectedItemHolder holderViews = (DefaultSelectedItemHolder) holder;
        if (holderViews == null || holderViews.itemView == null) {
            return;
        }

        holderViews.itemView.setLabelText(label);

        Drawable singleSelectedIcon = null;

        if (item != null && item instanceof HasTextAndIcon) {
            HasTextAndIcon itemWithTextAndIcon = (HasTextAndIcon) item;

            CharSequence itemText = itemWithTextAndIcon.getText();
            holderViews.itemView.setValue(itemText);
            singleSelectedIcon = itemWithTextAndIcon.getIcon(holderViews.itemView.getContext());
        }

        // A hidden arrow is passed as null, which both skips the alpha change and clears the right
        // drawable.
        Drawable arrowIcon = (isArrowIconVisible) ? holderViews.arrowIcon : null;

        if (arrowIcon != null) {
            arrowIcon.setAlpha(readOnly ? HALF_ALPHA : NO_ALPHA);
        }

        holderViews.itemView.setReadOnly(readOnly);

        holderViews.itemView.setLeftDrawable(singleSelectedIcon);
        holderViews.itemView.setRightDrawable(arrowIcon);

        // A null item clears the value and anchors the label; any other item gets its toString()
        // as the final value, written after the text set above.
        if (item == null) {
            holderViews.itemView.setLabelAnchored(true);
            holderViews.itemView.setValue("");
        } else {
            holderViews.itemView.setLabelAnchored(false);
            holderViews.itemView.setValue(item.toString());
        }
    }

    @Override
    public void setErroredState(Context context, IListItemHolder holder, boolean hasError) {
        DefaultSelectedItemHolder holderViews = (DefaultSelectedItemHolder) holder;
        if (holderViews == null || holderViews.itemView == null) {
            return;
        }

        // The label colour is the theme's colorError when hasError is true, else colorOnSurface.
        int color = !hasError
                ? AndroidUtils.resolveThemeColor(context, R.attr.colorOnSurface)
                : AndroidUtils.resolveThemeColor(context, R.attr.colorError);

        holderViews.itemView.setLabelColor(color);
    }
}
