/*
 * Base activity for tabbed pages. onCreate sets the layout, builds the tab list from getTabsIds,
 * attaches the adapter from createPagerAdapter along with a page listener, and opens the page from
 * obtainLastViewedPage. Tabs and pager stay in step both ways: a tab click moves the pager and
 * highlights that tab, and a swipe reaches onPageSelected, which highlights the matching tab.
 * Subclasses supply the ids, count and adapter through the abstract methods, which are all called
 * during super.onCreate.
 */
package org.dorvorix.core.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.R;

/**
 * Base activity for {@see ViewPager} based activities.
 *
 * @param <Adapter> The pager adapter type.
 */
public abstract class ViewPagerActivityBase<Adapter extends FragmentPagerAdapter> extends BaseToolbarActivity {


    /**
     * Pairs of tab view id and TextView, kept in the order getTabsIds returns them; a tab's list
     * index is its page index.
     */
    private List<Pair<Integer, TextView>> topTabs;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    private void initViews() {
        initTopTabs();
        viewPager = (ViewPager) findViewById(getViewPagerId());
        viewPager.setAdapter(createPagerAdapter());
        viewPager.addOnPageChangeListener(newOnPagerChangeListener());
        setActivePage(obtainLastViewedPage());
    }

    private void initTopTabs() {
        topTabs = new ArrayList<>(getTabCount());
        for (Integer id : getTabsIds()) {
            final Pair<Integer, TextView> tab = new Pair<>(id, (TextView) findViewById(id));
            topTabs.add(tab);
            // findViewById returns null for an id that is not in the layout, and such a tab gets
            // no click listener. The click handler finds its index with indexOf, which compares
            // pairs by content, so a repeated id selects the first page that has it.
            if (tab.second != null)
                tab.second.setOnClickListener(v -> setActivePage(topTabs.indexOf(tab)));
        }
    }

    private void setActivePage(int page) {
        viewPager.setCurrentItem(page);
        setActiveTab(page);
    }

    private void setActiveTab(int tab) {
        // Walks indices 0 to getTabCount()-1, so getTabsIds must supply at least that many ids,
        // each with a view in the layout. The selected tab gets the red-line background and every
        // other tab a transparent one.
        for (int i = 0; i < getTabCount(); i++) {
            if (i == tab) {
                topTabs.get(i).second.setBackgroundResource(R.drawable.bottom_red_line_with_grey_bg);
            } else {
                topTabs.get(i).second.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    /**
     * Gets the layout identifier for this activity.
     *
     * @return The layout identifier.
     */
    public abstract int getLayoutId();

    /**
     * Creates the pager adapter for the ViewPager.
     *
     * @return The adapter.
     */
    public abstract Adapter createPagerAdapter();

    /**
     * Gets a list of integer for the tab identifiers.
     *
     * @return The identifiers as list.
     */
    public abstract List<Integer> getTabsIds();

    /**
     * Gets the integer identifier of the view pager.
     *
     * @return The view pager identifier.
     */
    public abstract int getViewPagerId();

    /**
     * Gets the tab count.
     *
     * @return The tab count.
     */
    public abstract int getTabCount();

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called by the pager listener on each page change. An override must call super, or the tab
     * highlight stops following swipes.
     */
    public void onPageSelected(int position) {
        setActiveTab(position);
    }

    private ViewPager.OnPageChangeListener newOnPagerChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ViewPagerActivityBase.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                ViewPagerActivityBase.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                ViewPagerActivityBase.this.onPageScrollStateChanged(state);
            }
        };
    }

    /**
     * Page shown when the screen opens; 0 selects the first tab. Subclasses can override this to
     * open another page.
     */
    protected int obtainLastViewedPage() {
        return 0;
    }

}
