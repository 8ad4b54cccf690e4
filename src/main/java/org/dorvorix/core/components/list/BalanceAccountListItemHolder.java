/*
 * Plain view holder for a balance account row, caching two alternative row variants: the dip group
 * (root, text, balance, icon) and the other group (root, text, pan, card icon, icon).
 */
package org.dorvorix.core.components.list;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class BalanceAccountListItemHolder implements IListItemHolder {
    public ViewGroup itemDipRoot;
    public TextView itemDipTextView;
    public TextView itemDipAccountBalance;
    public ImageView itemDipIconView;


    public ViewGroup itemOtherRoot;
    public TextView itemOtherTextView;
    public TextView itemOtherPanView;
    public ImageView itemOtherCardIconView;
    public ImageView itemOtherIconView;
}
