/*
 * Filter popup that adds an extra item view to its layout root and shows it when a search finds
 * nothing. setFilter wraps the filter's callback so each published result either hides that view
 * or binds a factory-made item to it whose click selects the item, and also switches the search
 * text between its normal and error colours. A separate global-layout listener on the root reports
 * whether the software keyboard appears shown.
 */
package org.dorvorix.core.components.dropdown;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.ui.listener.ClickListenerWrapper;

public class DropdownWithCustomItemPopup<ItemType> extends FilterDropdownPopup<ItemType> {
  protected View customItemView;
  private IListItemBinder<ItemType, IListItemHolder> newCustomItemBinder;
  private int newCustomItemLayoutId;
  private IDropdownItemCreator<ItemType> customItemFactory;
  private KeyboardShowListener keyboardShowListener;
  private ViewGroup root;
  /**
   * Kept so a later setKeyboardShowListener call can unregister it before adding a new one, rather
   * than stacking listeners.
   */
  private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
  /**
   * The constructor for the class when it's created in code
   *
   * @param context The current context.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   * @param defStyleAttr
   * @param listItemLayoutId
   * @param listItemBinder
   * @param popupLayoutId
   * @param newCustomItemLayoutId
   * @param newCustomItemBinder
   */
  public DropdownWithCustomItemPopup(Context context, AttributeSet attrs,
                                     int defStyleAttr, int listItemLayoutId, IListItemBinder listItemBinder, int popupLayoutId, int newCustomItemLayoutId, IListItemBinder<ItemType, IListItemHolder> newCustomItemBinder) {
    super(context, attrs, defStyleAttr, listItemLayoutId, listItemBinder, popupLayoutId);
    this.newCustomItemLayoutId = newCustomItemLayoutId;
    this.newCustomItemBinder = newCustomItemBinder;
    initCustomItemView();
  }


  private void initCustomItemView() {
    // The context must be an Activity, or this cast throws.
    LayoutInflater popupLayoutInflater = ((Activity) getContext()).getLayoutInflater();
    root = getLayoutRoot();
    customItemView = popupLayoutInflater.inflate(newCustomItemLayoutId, root, false);
    root.addView(customItemView);
  }

  private void addListenerForKeyboard(final ViewGroup root) {
    if (keyboardLayoutListener != null) {
      root.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
    }
    keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);

        int screenHeight = root.getRootView().getHeight();
        // The part of the root view below the visible frame counts as keyboard. Example: height
        // 2000 and visible bottom 1200 give 800, above 300, so shown; bottom 1950 gives 50, so
        // hidden.
        int keypadHeight = screenHeight - r.bottom;

        // The layout listener stays registered with no listener set and just returns.
        if (keyboardShowListener == null) {
          return;
        }
        if (keypadHeight > screenHeight * .15) { // 0.15 ratio is perhaps enough to determine keypad height.
          keyboardShowListener.isKeyboardShown(true);
        } else {
          keyboardShowListener.isKeyboardShown(false);
        }
      }
    };
    root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
  }


  public void setCustomItemFactory(IDropdownItemCreator<ItemType> factory) {
    customItemFactory = factory;
  }

  /**
   * Sets the listener notified when the software keyboard is shown or hidden
   */
  public void setKeyboardShowListener(KeyboardShowListener keyboardShowListener) {
    // Each call replaces the layout listener, which then reports on every layout pass, possibly
    // repeating the same value.
    this.keyboardShowListener = keyboardShowListener;
    addListenerForKeyboard(root);
  }

  /**
   * Change the currently filter
   *
   * @param f new filter
   */
  @Override
  public void setFilter(PublishedResultsCallbackFilter<ItemType> f) {
    // Replaces any callback already on the filter.
    f.setCallback(new OnPublishedResultsListener<ItemType>() {
      @Override
      public void notifyOnPublished(List<ItemType> filteredAndSortedList) {
        // Only an empty result offers the custom item; customItemFactory must be set before one is
        // published, since it is called without a null check.
        if (filteredAndSortedList.size() == 0) {
          Editable text = getItemsView().getSearchValueEditText().getText();
          // Built from the current search text; a null item means none can be offered, so the view
          // is hidden and the text takes the error colour.
          final ItemType customItem = customItemFactory.createItem(text.toString());
          if (customItem != null) {
            colorSearchInput(true);
            // A new holder is created and bound on the same view each time, and the click listener
            // is replaced so it selects the latest item.
            IListItemHolder customItemBinderViewHolder = newCustomItemBinder.createHolder(customItemView);
            newCustomItemBinder.bindView(customItemBinderViewHolder, customItem, true);
            setCustomItemViewVisivility(true);
            customItemView.setOnClickListener(new ClickListenerWrapper() {
              @Override
              public void onClickWrapped(View v) {
                DropdownWithCustomItemPopup.this.setSelectedItem(customItem);
              }
            });

          } else {
            colorSearchInput(false);
            setCustomItemViewVisivility(false);
          }
        } else {
          colorSearchInput(true);
          setCustomItemViewVisivility(false);
        }
      }
    });
    super.setFilter(f);
  }

  private void setCustomItemViewVisivility(boolean visibility) {
    ViewUtils.setViewVisibility(customItemView, visibility);
  }

  /**
   * True picks colorOnSurface and false colorError; each theme attribute is resolved to a colour
   * resource id first.
   */
  private void colorSearchInput(boolean withPrimaryColor) {
    int colorResId;
    if (withPrimaryColor) {
      colorResId = AndroidUtils.resolveThemeColorRes(this.getContext(), R.attr.colorOnSurface);
    } else {
      colorResId = AndroidUtils.resolveThemeColorRes(this.getContext(), R.attr.colorError);
    }

    setSearchValueEditTextColor(colorResId);
  }

  /**
   * Expects a colour resource id, not a colour value, because it is looked up through
   * getResources.
   */
  public void setSearchValueEditTextColor(int colorResId) {
    getItemsView().getSearchValueEditText().setTextColor(getResources().getColor(colorResId));
  }


  /**
   * Receives true when the hidden height exceeds 15% of the root view height, otherwise false.
   */
  public interface KeyboardShowListener {
    public void isKeyboardShown(boolean keyboardShown);
  }
}
