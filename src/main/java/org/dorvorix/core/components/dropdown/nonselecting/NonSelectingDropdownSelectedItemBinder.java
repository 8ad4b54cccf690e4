/*
 * Draws the closed state of a non-selecting dropdown as one text view with an optional trailing
 * arrow. createHolder finds the text view and loads a mutated arrow only if that view exists.
 * bindView sets the text, fades the view and the arrow when disabled, and attaches the arrow only
 * when showIcon is true. setErroredState switches the text colour between the theme's error and
 * on-surface colours.
 */
package org.dorvorix.core.components.dropdown.nonselecting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.dorvorix.base.extension.ViewKt;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.components.binders.ISelectedItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.utils.AndroidUtils;

public class NonSelectingDropdownSelectedItemBinder<ItemType> implements ISelectedItemBinder<ItemType, IListItemHolder> {
    @Override
    public IListItemHolder createHolder(final View convertView) {
        NonSelectingDropdownSelectedItemHolder result = new NonSelectingDropdownSelectedItemHolder();
        result.itemView = (TextView) convertView.findViewById(R.id.selected_item_view);

        if (result.itemView != null) {
            // mutate() gives this holder its own drawable state, so the alpha changes in bindView
            // do not alter other users of the same resource.
            result.arrowIcon = convertView.getContext().getDrawable(R.drawable.ic_arrow).mutate();
        } else {
            result.arrowIcon = null;
        }
        return result;
    }

    @Override
    public void bindView(
            final IListItemHolder itemHolder,
            final ItemType itemData,
            final boolean isDisabled,
            final String text,
            final boolean showIcon
    ) {
        // The cast assumes createHolder built this holder. itemData is unused, so only the text
        // argument decides what is shown.
        NonSelectingDropdownSelectedItemHolder holder = (NonSelectingDropdownSelectedItemHolder) itemHolder;

        if (holder != null && holder.itemView != null) {
            holder.itemView.setText(text);

            Drawable endDrawable = showIcon ? holder.arrowIcon : null;
            if (endDrawable != null) {
                // 127 is about half of 255, matching the 0.5 view alpha set next.
                endDrawable.setAlpha(isDisabled ? 127 : 0xFF);
            }
            holder.itemView.setAlpha(isDisabled ? 0.5f : 1);
            ViewKt.setDrawableEnd(holder.itemView, endDrawable);
        }
    }

    @Override
    public void setErroredState(final Context context, final IListItemHolder itemHolder, final boolean error) {
        NonSelectingDropdownSelectedItemHolder holder = (NonSelectingDropdownSelectedItemHolder) itemHolder;
        if (holder != null && holder.itemView != null) {
            // The theme attribute is resolved to a colour resource id, which is then read from the
            // current activity's resources rather than from the given context.
            int colorRes = AndroidUtils.resolveThemeColorRes(context, error ? R.attr.colorError : R.attr.colorOnSurface);
            int color = getColor(colorRes);
            holder.itemView.setTextColor(color);
        }
    }

    private int getColor(int colorRes) {
        return ApplicationWrapper.getApp().getCurrentActivity().getResources().getColor(colorRes);
    }
}
