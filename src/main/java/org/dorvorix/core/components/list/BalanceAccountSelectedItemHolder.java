/*
 * Plain view holder for the selected balance account view: a dip group (root, account view,
 * balance text, arrow drawable), an other group (root, text, pan, card icon) and the row's root
 * view in itemView.
 */
package org.dorvorix.core.components.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.views.account.AccountTextView;

public class BalanceAccountSelectedItemHolder implements IListItemHolder {

    public ViewGroup dipItemRoot;
    public AccountTextView accountView;
    public TextView balanceTextView;
    public Drawable arrowIcon;

    public ViewGroup otherItemRoot;
    public TextView itemOtherTextView;
    public TextView itemOtherPanView;
    public ImageView itemOtherCardIconView;

    public View itemView;
}
