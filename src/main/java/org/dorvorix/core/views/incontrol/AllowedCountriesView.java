/*
 * Shows the allowed-countries list with a dropdown for adding entries, built on the shared
 * list-with-dropdown view, which receives its adapter and resource ids from the overrides here.
 * During initViews, access is checked once against the profile's FDD flag. Without that flag, the
 * rows and dropdown are locked and every intercepted touch opens a popup. The empty-list header is
 * shown when the adapter has no items. It stays in step both when items are set directly and
 * through an adapter observer.
 */
package org.dorvorix.core.views.incontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dorvorix.base.extension.OnClickListenerKt;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.incontrol.SecuritySettingsActivity;
import org.dorvorix.core.adapter.incontrol.AllowedCountriesAdapter;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.ListWithDropdownView;
import org.dorvorix.core.views.popup.SectionHeader;

public class AllowedCountriesView extends ListWithDropdownView<Country, AllowedCountriesAdapter> {

    /**
     * Set by validateAccess and run on every intercepted touch, either as a no-op or as the popup
     * call.
     */
    private View.OnClickListener rootViewClickListener;

    private SectionHeader header;
    private RecyclerView.AdapterDataObserver observer;

    public AllowedCountriesView(Context context) {
        this(context, null);
    }

    public AllowedCountriesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllowedCountriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        header = findViewById(R.id.header_no_allowed_countries);
        validateAccess();

        // The observer must exist before it is registered; once registered, later inserts hide the
        // header and removals that empty the list show it.
        initAdapterDataObserver();
        getRecyclerViewAdapter().registerAdapterDataObserver(observer);
    }

    @Override
    public void setSelectedItems(List<Country> items) {
        super.setSelectedItems(items);
        // Visibility is recomputed from the adapter after the base class has loaded the items, so
        // setting an empty list shows the header and a non-empty one hides it.
        ViewUtils.setViewVisibility(header, getRecyclerViewAdapter().getItemCount() == 0);
    }

    private void validateAccess() {
        boolean hasFdd = ApplicationWrapper.getApp().getProfileInfoModel().isHasFdd();
        // With hasFdd false, the adapter is disabled and the dropdown is made read-only, which
        // through the override below disables the adapter again. With hasFdd true, touches do
        // nothing extra.
        getRecyclerViewAdapter().setEnabled(hasFdd);
        setDropdownReadOnly(!hasFdd);
        rootViewClickListener = hasFdd ? OnClickListenerKt::doNothing : this::showNoFDDPopup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The listener runs before the base class decides whether to intercept, and it does not
        // consume the touch, because the base result is returned unchanged.
        rootViewClickListener.onClick(this);
        return super.onInterceptTouchEvent(e);
    }

    private void showNoFDDPopup(View view) {
        ((SecuritySettingsActivity) ApplicationWrapper.getApp().getCurrentActivity()).showNoFDDPopup();
    }

    @Override
    public AllowedCountriesAdapter createRecyclerViewAdapter() {
        return new AllowedCountriesAdapter(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_allowed_countries;
    }

    @Override
    public int getDropdownId() {
        return R.id.dropdown_countries;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rcv_countries;
    }

    @Override
    public int getCaptionResId() {
        return R.string.add_allowed_incontrol;
    }

    private void initAdapterDataObserver() {
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Only a removal that leaves the list empty shows the header; partial removals
                // keep it hidden.
                if (getRecyclerViewAdapter().getItemCount() == 0) {
                    header.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Any insertion makes the list non-empty, so the header is hidden whatever the
                // range.
                header.setVisibility(GONE);
            }
        };
    }

    @Override
    public void setDropdownReadOnly(boolean readOnly) {
        // Keeps the adapter's enabled state the inverse of the dropdown's read-only state, so
        // locking the dropdown also locks the list rows.
        super.setDropdownReadOnly(readOnly);
        getRecyclerViewAdapter().setEnabled(!readOnly);
    }
}
