/*
 * A form input view that shows one chosen Parcelable item as text in a TextView, with an optional
 * icon on the left and an arrow (or transparent) drawable on the right. The choosing itself
 * happens elsewhere. Tapping the text, or calling startInput, tells the input listeners that input
 * started and hands this widget to the OnWidgetEventListener. setValue is how a selection gets in:
 * it stores the item, rebuilds the text, drawables and label position, and by default fires
 * in-progress, ended and next-input events. The selected item is kept across instance-state saves
 * under its own bundle key.
 */
package org.dorvorix.widget.floatinglabel.itemchooser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.model.HasTextAndIcon;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.dorvorix.widget.floatinglabel.FloatingLabelWidgetBase;

public class FloatingLabelItemChooser <ItemT extends Parcelable> extends FloatingLabelWidgetBase<ItemT,TextView> implements IFormInput<ItemT> {

    /**
     * Bundle key shared by putAdditionalInstanceState, which writes the selected item, and
     * restoreAdditionalInstanceState, which reads it back.
     */
    private static final String SAVE_STATE_KEY_SELECTED_ITEM = "saveStateSelectedItem";

    /**
     * Receives the widget itself when the user asks to choose, so the receiver can show its own
     * picker; this class shows no picker.
     */
    public interface OnWidgetEventListener <ItemT extends Parcelable> {
        void onShowItemChooser(FloatingLabelItemChooser<ItemT> fvic);
    }

    /**
     * Optional; when null, requestShowPicker only notifies the input listeners.
     */
    protected OnWidgetEventListener<ItemT> widgetListener;
    /**
     * Created lazily by getItemPrinter; subclasses can assign one before the first print.
     */
    protected ItemPrinter<ItemT> itemPrinter;
    /**
     * Null means nothing is chosen, which yields empty text and an anchored label.
     */
    protected ItemT selectedItem;
    private List<ItemT> data;

    public FloatingLabelItemChooser(Context context) {
        super(context, null, 0);
    }

    public FloatingLabelItemChooser(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FloatingLabelItemChooser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int  getDefaultLayoutId() {
        return R.layout.flw_widget_floating_label_item_chooser;
    }

    /**
     * Read only inside refreshSelectedItemView, so a change shows up on the next value change
     * rather than at once.
     */
    private boolean isIconVisible = true;

    public boolean isIconVisible() {
        return isIconVisible;
    }

    public void setIsIconVisible(boolean isIconVisible) {
        this.isIconVisible = isIconVisible;
    }

    private boolean isChooserArrowVisible = true;

    /**
     * Refreshes at once, because refreshSelectedItemView reads getDefaultDrawableRightResId again.
     */
    public void setChooserArrowVisibility (boolean visibility) {
        this.isChooserArrowVisible = visibility;
        refreshSelectedItemView();
    }

    @Override
    protected int getDefaultDrawableRightResId() {
        return isChooserArrowVisible ? R.drawable.ic_arrow : R.drawable.transparent_bcgd;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The tap handler is attached after super.onLayout on every layout pass, so taps reach it
        // only once the view has been laid out.
        super.onLayout(changed, l, t, r, b);
        getInputWidget().setClickable(true);
        getInputWidget().setOnClickListener(inputWidgetClickListener);
    }

    View.OnClickListener inputWidgetClickListener = new ClickListenerWrapper(){
        @Override
        public void onClickWrapped(View v) {
            // Focus comes first, so this field is the focused input before listeners hear that
            // input started.
            requestFocus();
            requestShowPicker();
        }
    };

    @Override
    protected void restoreInputWidgetState(Parcelable inputWidgetState) {
        getInputWidget().onRestoreInstanceState(inputWidgetState);
    }

    @Override
    protected Parcelable saveInputWidgetInstanceState() {
        return getInputWidget().onSaveInstanceState();
    }

    @Override
    protected void putAdditionalInstanceState(Bundle instanceState) {
        // Nothing is written for null; Bundle.getParcelable returns null for a missing key, so
        // null comes back as null.
        if(selectedItem != null) {
            instanceState.putParcelable(SAVE_STATE_KEY_SELECTED_ITEM, selectedItem);
        }
    }

    @Override
    protected void restoreAdditionalInstanceState(Bundle instanceState) {
        // Overwrites selectedItem even when the key is absent.
        selectedItem = instanceState.getParcelable(SAVE_STATE_KEY_SELECTED_ITEM);
    }

    @Override
    protected void setInitialWidgetState() {
        // Sets only the text and label state; drawables are left as they are, unlike in
        // refreshSelectedItemView.
        if(selectedItem == null) {
            setLabelAnchored(true);
            getInputWidget().setText("");
        } else {
            setLabelAnchored(false);
            // getValue returns selectedItem, so this prints the stored selection.
            getInputWidget().setText(getItemPrinter().print(getValue()));
        }
    }

    @Override
    public boolean isDialogType() {
        return true;
    }

    @Override
    public ItemT getValue() {
        return selectedItem;
    }

    @Override
    public void startInput() {
        // Goes straight to the picker, without the focus request that a tap makes.
        requestShowPicker();
    }

    @Override
    public void endInput(boolean shouldMoveFocusNext) {
        // Only asks for the next input; no end-of-input event is sent here.
        if(shouldMoveFocusNext) {
            getInputListeners().notifyNextInputRequested();
        }
    }

    @Override
    public void setValue(ItemT newValue) {
        setValue(newValue,true);
    }

    /**
     * Pass false to update the display silently; true fires in-progress, ended(true) and
     * next-input in that order, so a form moves on right after a selection.
     */
    public void setValue(ItemT newValue,boolean notifyInputListeners) {
        this.selectedItem = newValue;
        onSelectedItemChanged();
        if(notifyInputListeners){
            getInputListeners().notifyInputInProgress();
            getInputListeners().notifyInputEnded(true);
            getInputListeners().notifyNextInputRequested();
        }
    }

    protected void onSelectedItemChanged() {
        refreshSelectedItemView();
    }

    private void refreshSelectedItemView() {
        // Resolved on every refresh, which is how arrow visibility changes take effect.
        Drawable chooserIcon = getContext().getResources().getDrawable(getDefaultDrawableRightResId());
        Drawable iconDrawable = null;

        if(this.selectedItem == null) {
            getInputWidget().setText("");
        } else {
            getInputWidget().setText(getItemPrinter().print(selectedItem));
            // The icon appears only for items implementing HasTextAndIcon while icons are visible;
            // otherwise the null left drawable clears any earlier icon.
            if(selectedItem != null
                    && selectedItem instanceof HasTextAndIcon
                    && isIconVisible) {
               iconDrawable = ((HasTextAndIcon)selectedItem).getIcon(getContext());
            }
        }
        // Left icon, no top, arrow or transparent on the right, no bottom.
        getInputWidget().setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, chooserIcon, null);
        getInputWidget().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_thin));
        // New text and drawables can change the measured size.
        requestLayout();

        // The label floats above a selection and is anchored when empty.
        if(selectedItem != null) {
            floatLabel();
        } else {
            anchorLabel();
        }
    }

    protected void requestShowPicker() {
        // Sent even when no widgetListener is set.
        getInputListeners().notifyInputStarted();
        if(widgetListener != null) {
            widgetListener.onShowItemChooser(this);
        }
    }

    public void setWidgetListener(OnWidgetEventListener<ItemT> listener) {
        this.widgetListener = listener;
    }

    public ItemPrinter<ItemT> getItemPrinter() {
        // The default printer uses toString and prints an empty string for null.
        if(itemPrinter == null)
            itemPrinter = new ItemPrinter.ToStringItemPrinter<ItemT>();
        return itemPrinter;
    }

    public List<ItemT> getData() {
        return data;
    }

    public void setData(List<ItemT> data) {
        this.data = data;
    }
}
