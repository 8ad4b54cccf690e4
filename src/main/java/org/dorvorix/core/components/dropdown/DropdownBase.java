/*
 * A form input that shows the chosen item in an inflated view and opens a list popup when that
 * view is tapped. The constructor settles layout ids and binders before inflating, because the
 * selected-item view and its holder are built only once. A tap first runs the view's own click
 * listener, which can cancel the opening, and may then reload items in the background before
 * showing the popup. Choosing a different item in the popup updates the selection, notifies change
 * listeners and form input listeners, and asks the form to move to the next input.
 */
package org.dorvorix.core.components.dropdown;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.components.binders.DefaultSelectedItemBinder;
import org.dorvorix.core.components.binders.ISelectedItemBinder;
import org.dorvorix.core.components.list.DefaultListItemBinder;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.form.FormInputListenerCollection;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.form.IFormInputListener;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.ui.listener.ClickListenerWrapper;

public abstract class DropdownBase<ItemType> extends RelativeLayout implements IFormInput<ItemType> {

    public interface IDropdownItemsBackgroundLoader<ItemType> {

        List<ItemType> loadItems();

        void onError(DorvoRixBackgroundException exception);
    }

    public interface IDropdownItemsRxBackgroundLoader<ItemType> {

        Single<List<ItemType>> getRxLoadDropdownItems();

        void error(DorvoRixBackgroundException exception);
    }

    public interface OnSelectedItemChangedListener<ItemType> {

        void onChanged(ItemType selectedItem);
    }

    public interface OnBeforeOpenDropdownPopup {

        void onBeforeOpen();
    }

    private String caption;
    private String selectedItemLabel;
    private View clickableOverlay;
    protected int selectedItemLayoutId = R.layout.dropdown_selected_item_view;
    protected int listItemLayoutId = R.layout.dropdown_list_item_view;
    protected IListItemHolder selectedItemHolder;
    private ISelectedItemBinder<ItemType, IListItemHolder> selectedItemBinder = new DefaultSelectedItemBinder<>();
    private IDropdownItemsRxBackgroundLoader<ItemType> itemsRxBackgroundLoader;
    protected IListItemBinder<ItemType, IListItemHolder> listItemBinder = new DefaultListItemBinder<>();

    private DropdownBasePopup<ItemType> popup;

    private ItemType selectedItem;
    private List<ItemType> items;
    private boolean readOnly;
    private boolean greyedReadOnly;
    private OnBeforeOpenDropdownPopup beforeOpenListener;
    private View.OnClickListener globalClickListener;

    private List<OnSelectedItemChangedListener<ItemType>> selectedItemChangedListeners = new ArrayList<>();

    /**
     * When true, the popup is built once and kept; when false, showDropdownPopup builds a fresh
     * one on every opening.
     */
    private boolean isReusePopup = true;
    private boolean isArrowIconVisible = true;
    /**
     * isValueChanged and isInputInProgress are cleared each time the popup opens and are set only
     * when a different item is picked, so endInputInternal reports an input end just for sessions
     * that changed the value. isCanceledPopup is reset on each tap and set by cancelPopupOpening.
     */
    private boolean isValueChanged = false;
    private boolean isInputInProgress = false;
    private boolean isCanceledPopup;

    private FormInputListenerCollection<ItemType> inputListeners;

    public DropdownBase(Context context, AttributeSet attrs, int defStyleAttr,
            int selectedItemLayoutId,
            ISelectedItemBinder<ItemType, IListItemHolder> selectedItemBinder,
            int listItemLayoutId,
            IListItemBinder<ItemType, IListItemHolder> listItemBinder) {
        super(context, attrs, defStyleAttr);

        inputListeners = new FormInputListenerCollection<>(this);

        // Zero or negative ids and null binders keep the field defaults; these must be settled
        // before init(), which inflates the layout and creates the holder with them.
        if (selectedItemLayoutId > 0) {
            this.selectedItemLayoutId = selectedItemLayoutId;
        }

        if (listItemLayoutId > 0) {
            this.listItemLayoutId = listItemLayoutId;
        }

        if (selectedItemBinder != null) {
            this.selectedItemBinder = selectedItemBinder;
        }

        if (listItemBinder != null) {
            this.listItemBinder = listItemBinder;
        }

        this.init();
    }

    public DropdownBase(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, null, 0, null);
    }

    private void init() {
        this.initSelectedItemView();
    }

    public void setBeforeOpenListener(OnBeforeOpenDropdownPopup beforeOpenListener) {
        this.beforeOpenListener = beforeOpenListener;
    }

    public void setListItemBinder(IListItemBinder<ItemType, IListItemHolder> listItemBinder) {
        this.listItemBinder = listItemBinder;
    }

    public void setSelectedItemBinder(ISelectedItemBinder<ItemType, IListItemHolder> selectedItemBinder) {
        this.selectedItemBinder = selectedItemBinder;
    }

    public int getSelectedItemLayoutId() {
        return this.selectedItemLayoutId;
    }

    public ISelectedItemBinder<ItemType, IListItemHolder> getSelectedItemBinder() {
        return this.selectedItemBinder;
    }

    public void setItemsRxBackgroundLoader(IDropdownItemsRxBackgroundLoader<ItemType> itemsRxBackgroundLoader) {
        this.itemsRxBackgroundLoader = itemsRxBackgroundLoader;
    }

    public void cancelPopupOpening() {
        this.isCanceledPopup = true;
    }

    /**
     * Inflation and overlay creation run only the first time; later calls, from setReadOnly, only
     * update clickability and the click listener. Changing selectedItemLayoutId afterwards
     * therefore does not re-inflate.
     */
    protected void initSelectedItemView() {
        if (this.clickableOverlay == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The cast requires the root view to be a ViewGroup; the selected-item layout and the
            // overlay are both added to it.
            ViewGroup clickableRoot = (ViewGroup) this.getRootView();

            View selectedItemLayout = inflater.inflate(
                    this.selectedItemLayoutId, clickableRoot, false);

            // A layout without an id (View.NO_ID is -1) gets a fixed one, because the overlay's
            // RelativeLayout rules below align to this id.
            if (selectedItemLayout.getId() < 0) {
                selectedItemLayout.setId(R.id.dropdown_selected_item_view_container);
            }

            clickableRoot.addView(selectedItemLayout);

            if (this.selectedItemBinder != null) {
                this.selectedItemHolder = this.selectedItemBinder.createHolder(selectedItemLayout);
                this.refreshSelectedItemView();
            }

            // Overlay covering the selected item view so that clicks open the dropdown
            this.clickableOverlay = new View(getContext());
            // The 10 by 10 size is only a starting point: aligning all four edges to the
            // selected-item view stretches the overlay over it.
            LayoutParams lp = new LayoutParams(new ViewGroup.LayoutParams(10, 10));
            lp.addRule(RelativeLayout.ALIGN_LEFT, selectedItemLayout.getId());
            lp.addRule(RelativeLayout.ALIGN_RIGHT, selectedItemLayout.getId());
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, selectedItemLayout.getId());
            lp.addRule(RelativeLayout.ALIGN_TOP, selectedItemLayout.getId());
            this.clickableOverlay.setLayoutParams(lp);
            clickableRoot.addView(this.clickableOverlay);
        }

        // When read-only, the overlay stops being clickable and its listener is removed, so
        // neither taps nor startInput open anything.
        this.clickableOverlay.setClickable(!this.readOnly);

        if (!this.readOnly) {
            ClickListenerWrapper clickListener = new ClickListenerWrapper() {
                @Override
                public void onClickWrapped(View view) {
                    // The flag is cleared before running this view's own click listener, so a call
                    // to cancelPopupOpening from that listener stops this opening.
                    isCanceledPopup = false;
                    if (hasOnClickListeners()) {
                        callOnClick();
                    }

                    if (isCanceledPopup) {
                        return;
                    }

                    // With a loader, items are fetched anew on every tap on an io thread and
                    // delivered on the main thread, and the popup opens only after success; on
                    // error a message popup is shown and the loader's error method runs from its
                    // callback.
                    if (itemsRxBackgroundLoader != null) {
                        itemsRxBackgroundLoader.getRxLoadDropdownItems()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxDefaultCallback<List<ItemType>>() {
                                    @Override
                                    public void error(DorvoRixBackgroundException exception) {
                                        Activity currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
                                        String errorMessage = exception.getErrorMessage(currentActivity);
                                        PopupManager.showErrorMessagePopup(errorMessage, () -> itemsRxBackgroundLoader.error(exception));
                                    }

                                    @Override
                                    public void success(List<ItemType> items) {
                                        setItemList(items);
                                        showDropdownPopup();
                                    }
                                });

                    } else {
                        showDropdownPopup();
                    }
                }
            };

            this.clickableOverlay.setOnClickListener(clickListener);
        } else {
            this.clickableOverlay.setOnClickListener(null);
        }
    }

    /**
     * Runs when the popup reports an item that differs from the current one. It marks the value as
     * changed and input in progress so endInputInternal later reports the end. It stores the item,
     * which also hides the popup, and then notifies change listeners directly, since
     * setSelectedItem(item) does not.
     */
    protected void onShowDropdownPopup(ItemType selectedItem) {
        isValueChanged = true;
        isInputInProgress = true;
        inputListeners.notifyInputInProgress();
        this.setSelectedItem(selectedItem);
        this.triggerOnChangedListeners(selectedItem);
    }

    /**
     * The greyed flag is stored and passed on only when the binder is a DefaultSelectedItemBinder;
     * other binders get just the read-only change.
     */
    public void setReadOnly(boolean readOnly, boolean greyedReadOnly) {
        this.setReadOnly(readOnly);

        if (this.selectedItemBinder instanceof DefaultSelectedItemBinder) {
            this.greyedReadOnly = greyedReadOnly;

            DefaultSelectedItemBinder<ItemType> selectedItemBinder =
                    (DefaultSelectedItemBinder<ItemType>) this.selectedItemBinder;

            selectedItemBinder.setGreyedReadOnly(this.greyedReadOnly);
            this.refreshSelectedItemView();
        }
    }

    /**
     * The listener becomes this view's own click listener, which the overlay tap runs first;
     * showDropdownPopup then returns early while one is set, so this listener takes the popup's
     * place.
     */
    @Override
    public void setGlobalClickListener(View.OnClickListener listener) {
        this.globalClickListener = listener;
        this.setOnClickListener(listener);
    }

    /**
     * Redraws from the current fields; every setter that affects the look calls this, except
     * setArrowIconVisible and the layout id setters.
     */
    private void refreshSelectedItemView() {
        if (this.selectedItemHolder != null && this.selectedItemBinder != null) {
            this.selectedItemBinder.bindView(
                    this.selectedItemHolder,
                    this.selectedItem,
                    this.readOnly,
                    this.getSelectedItemLabel(),
                    this.isArrowIconVisible());
        }
    }

    public void setSelectedItemLayoutId(int selectedItemLayoutId) {
        this.selectedItemLayoutId = selectedItemLayoutId;
    }

    public void setListItemLayoutId(int listItemLayoutId) {
        this.listItemLayoutId = listItemLayoutId;
    }

    public void setCaption(int captionStringId) {
        this.caption = this.getContext().getResources().getString(captionStringId);
        this.refreshSelectedItemView();
    }

    public void setCaption(String caption) {
        this.caption = caption;
        this.refreshSelectedItemView();
    }

    public void setSelectedItemLabel(int selectedItemLabelStringId) {
        this.selectedItemLabel = this.getContext().getResources().getString(selectedItemLabelStringId);
        this.refreshSelectedItemView();
    }

    public void setSelectedItemLabel(String selectedItemLabel) {
        this.selectedItemLabel = selectedItemLabel;
        this.refreshSelectedItemView();
    }

    /**
     * Falls back to the caption while no separate label has been set.
     */
    public String getSelectedItemLabel() {
        return (this.selectedItemLabel == null) ? this.getCaption() : this.selectedItemLabel;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setIsReusePopup(boolean isReusePopup) {
        this.isReusePopup = isReusePopup;
    }

    @Override
    public boolean isDialogType() {
        return true;
    }

    public ItemType getSelectedItem() {
        return this.selectedItem;
    }

    @Override
    public ItemType getValue() {
        return this.getSelectedItem();
    }

    /**
     * The other setSelectedItem overloads funnel here: setSelectedItem(item) hides the popup
     * without notifying, setSelectedItem(item, notify) hides it and notifies as asked, and
     * setSelectedItemWithoutStopSelecting neither hides nor notifies. Form input listeners are not
     * told in any of these cases.
     */
    public void setSelectedItem(ItemType selectedItem, boolean hidePopup, boolean notifyListeners) {
        this.selectedItem = selectedItem;
        this.refreshSelectedItemView();

        if (this.popup != null && hidePopup) {
            this.popup.hide();
        }

        if (notifyListeners) {
            this.triggerOnChangedListeners(selectedItem);
        }
    }

    @Override
    public void setValue(ItemType value) {
        this.setSelectedItem(value);
    }

    public void setSelectedItem(ItemType selectedItem) {
        this.setSelectedItem(selectedItem, false);
    }

    public void setSelectedItem(ItemType selectedItem, boolean notifyListeners) {
        this.setSelectedItem(selectedItem, true, notifyListeners);
    }

    public void setSelectedItemWithoutStopSelecting(ItemType selectedItem) {
        this.setSelectedItem(selectedItem, false, false);
    }

    /**
     * The list is only stored; it reaches the popup the next time showDropdownPopup runs.
     */
    public void setItemList(List<ItemType> items) {
        this.items = items;
    }

    public void setItemList(List<ItemType> items, ItemType selectedItem) {
        this.setItemList(items);

        // Selects the given item if the list contains it by equals, else the first item. For [A,
        // B, C], passing B picks index 1 and passing D picks A. A null or empty list leaves the
        // selection unchanged.
        if (items != null && !items.isEmpty()) {
            ItemType defaultSelectedItem = items.get(items.contains(selectedItem) ? items.indexOf(selectedItem) : 0);
            this.setSelectedItem(defaultSelectedItem);
        }
    }

    public void addOnSelectedItemChangedListener(OnSelectedItemChangedListener<ItemType> listener) {
        this.selectedItemChangedListeners.add(listener);
    }

    public void removeOnSelectedItemChangedListener(OnSelectedItemChangedListener<ItemType> listener) {
        this.selectedItemChangedListeners.remove(listener);
    }

    public void showDropdownPopup() {
        // While a global click listener is set, the popup never opens.
        if (this.getGlobalClickListener() != null) {
            return;
        }

        if (this.beforeOpenListener != null) {
            this.beforeOpenListener.onBeforeOpen();
        }

        AndroidUtils.setKeyboardVisible(this.getContext(), this.clickableOverlay, false);

        // The selection callback is wired only when a popup is built, so a reused popup keeps the
        // callback from its creation.
        if (this.popup == null || !this.isReusePopup) {
            this.popup = this.createDropdownPopup();
            this.initDropdownPopup();

            this.popup.setCaption(this.caption);
            this.popup.setCaptionTypeface(Typeface.BOLD);

            // This is a reference comparison: picking the same instance skips change handling but
            // still ends the input and requests the next one.
            this.popup.setDropdownCallback(selectedItem -> {
                if (this.selectedItem != selectedItem) {
                    this.onShowDropdownPopup(selectedItem);
                }
                endInputInternal();
                inputListeners.notifyNextInputRequested();
            });
        }

        // Items are pushed on every opening, so a list set since the last opening shows up now.
        // The change flags are cleared after show, so each popup session starts fresh before
        // input-started is reported.
        this.popup.setItems(this.items);
        this.popup.show();
        isValueChanged = false;
        isInputInProgress = false;
        inputListeners.notifyInputStarted();
    }

    /**
     * Reports an input end only when a different item was chosen since the popup opened, passing
     * the changed flag, which is true in that case; otherwise it just clears that flag. It runs
     * both on selection and on hide.
     */
    private void endInputInternal() {
        if (isInputInProgress) {
            isInputInProgress = false;
            inputListeners.notifyInputEnded(isValueChanged);
        }
        isValueChanged = false;
    }

    protected void triggerOnChangedListeners(ItemType selectedItem) {
        for (OnSelectedItemChangedListener<ItemType> listener :
                this.selectedItemChangedListeners) {
            listener.onChanged(selectedItem);
        }
    }

    /**
     * Tapping outside the popup hides it through hideDropdownPopup, which also ends the input.
     */
    protected void initDropdownPopup() {
        this.popup.setNonModalOutsideClick(view -> this.hideDropdownPopup());
    }

    /**
     * Does nothing before the first popup exists.
     */
    public void hideDropdownPopup() {
        if (this.popup != null) {
            this.popup.hide();
            endInputInternal();
        }
    }

    protected DropdownBasePopup<ItemType> getPopup() {
        return this.popup;
    }

    /**
     * Uses the popup's default layout, plus the list layout id and binder current at creation;
     * later changes to these reach the list only when a new popup is built.
     */
    protected DropdownBasePopup<ItemType> createDropdownPopup() {
        return new DropdownBasePopup<>(
                this.getContext(),
                null,
                0,
                this.listItemLayoutId,
                this.listItemBinder);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        this.initSelectedItemView();
        this.refreshSelectedItemView();
    }

    public boolean isArrowIconVisible() {
        return isArrowIconVisible;
    }

    /**
     * Only stores the flag, so the arrow changes at the next refresh, whereas
     * setArrowVisibleAndRefresh redraws at once.
     */
    public void setArrowIconVisible(boolean arrowIconVisible) {
        isArrowIconVisible = arrowIconVisible;
    }

    public void setArrowVisibleAndRefresh(boolean isArrowVisible) {
        this.isArrowIconVisible = isArrowVisible;
        this.refreshSelectedItemView();
    }

    @Override
    public void setWidgetErroredState(boolean isErrored) {
        if (this.selectedItemBinder != null) {
            this.selectedItemBinder.setErroredState(this.getContext(), this.selectedItemHolder, isErrored);
        }
    }

    @Override
    public String getWidgetName() {
        return this.caption;
    }

    @Override
    public void startInput() {
        // Goes through the overlay's click handling, so the same cancel check, loading and popup
        // opening apply as for a tap, and nothing opens when read-only.
        clickableOverlay.requestFocus();
        clickableOverlay.performClick();
    }

    @Override
    public void endInput(boolean goToNext) {
        hideDropdownPopup();
        if(goToNext) {
            inputListeners.notifyNextInputRequested();
        }
    }

    @Override
    public void addInputListener(IFormInputListener inputListener) {
        inputListeners.add(inputListener);
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    public View.OnClickListener getGlobalClickListener() {
        return this.globalClickListener;
    }

}
