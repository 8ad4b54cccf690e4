/*
 * Feeds an expandable legend for a pie chart: each PieChartEntity is a group row, and its
 * subcategories, when it has any, are the child rows. Group rows colour the category name from
 * colorsMap, keyed by name, and show the amount with its currency symbol. One group whose name
 * matches the localized "other" label, compared case-insensitively, is treated specially: it shows
 * no arrow and is marked by a view tag, and getOtherGroupIndex finds its position. setData swaps
 * the list and refreshes the widget.
 */
package org.dorvorix.core.activity.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.model.dashboard.entity.PieChartEntity;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.ViewUtils;

public class ChartSpendByAdapter extends BaseExpandableListAdapter {
    /**
     * Shared by group and child rows; child rows never fill arrowIcon, so it stays null there.
     */
    private static class ViewHolder {
        TextView categoryName;
        TextView amount;
        ImageView arrowIcon;
    }

    private Context context;
    private int groupLayoutRes;
    private int childLayoutRes;
    private List<PieChartEntity> data;
    private Map<String, Integer> colorsMap;
    /**
     * Sum of all group amounts, computed once in the constructor from the initial list.
     */
    private long totalAmount;


    /**
     * Localized label that identifies the "other" group; it is loaded once here and compared
     * case-insensitively against entity names.
     */
    private String otherGroupName;

    public ChartSpendByAdapter(Context context,
                               int groupLayoutRes,
                               int childLayoutRes,
                               List<PieChartEntity> data,
                               Map<String, Integer> colorsMap) {
        this.context = context;
        this.groupLayoutRes = groupLayoutRes;
        this.childLayoutRes = childLayoutRes;
        this.data = data;
        this.colorsMap = colorsMap;
        this.totalAmount = calculateTotalAmount(data);
        this.otherGroupName = context.getString(R.string.dashboard_pie_chart_other_group_name);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int selectedGroup) {
        // Groups without subcategories report zero children, so they expand to nothing.
        return data.get(selectedGroup).hasSubcategories() ? data.get(selectedGroup).getSubcategories().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getSubcategory(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return data.get(groupPosition).getCategoryID();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Falls back to 0 when the subcategory lookup returns null, so an id is always returned.
        return data.get(groupPosition).getSubcategory(childPosition) != null ? data.get(groupPosition).getSubcategory(childPosition).getCategoryID() : 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(groupLayoutRes, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.categoryName = convertView.findViewById(R.id.item_legend_category_name);
            viewHolder.amount = convertView.findViewById(R.id.item_legend_amount);
            viewHolder.arrowIcon = convertView.findViewById(R.id.item_arrow_icon);
            convertView.setTag(viewHolder);

        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        PieChartEntity entity = (PieChartEntity) getGroup(groupPosition);
        viewHolder.categoryName.setText(entity.getName());
        // Without a map, the name keeps whatever colour the layout or a recycled row gave it. With
        // a map, a name missing from it falls back to the theme's colorOnSurface resource.
        if (colorsMap != null) {
            Integer color = colorsMap.get(entity.getName());
            int textColorAttr = AndroidUtils.resolveThemeColorRes(context, R.attr.colorOnSurface);

            int textColor = (color != null ? color : context.getResources().getColor(textColorAttr));
            viewHolder.categoryName.setTextColor(textColor);
        }
        viewHolder.amount.setText(context.getString(R.string.currency_symbol_with_amount,
                entity.getCurrencySymbol(),
                MonetaryUtils.getMonetaryUIStringRepresentation(entity.getAmount())));

        String otherGroupTag = null;
        ViewUtils.setViewVisibilityWithoutGone(viewHolder.arrowIcon, !otherGroupName.equalsIgnoreCase(entity.getName()));

        if (otherGroupName.equalsIgnoreCase(entity.getName())) {
            otherGroupTag = otherGroupName;
        }

        // Written on every bind, as null for ordinary groups, so a recycled view that last showed
        // the other group does not keep its marker; the key id keeps it apart from the ViewHolder
        // in the plain tag.
        convertView.setTag(R.id.dasboard_chart_category_item_tag, otherGroupTag);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition,
                             int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(childLayoutRes, parent, false);

            // Only name and amount are looked up for child rows.
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.categoryName = convertView.findViewById(R.id.item_legend_category_name);
            viewHolder.amount = convertView.findViewById(R.id.item_legend_amount);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        PieChartEntity entity = (PieChartEntity) getChild(groupPosition, childPosition);
        viewHolder.categoryName.setText(entity.getName());
        viewHolder.amount.setText(context.getString(R.string.currency_symbol_with_amount,
                entity.getCurrencySymbol(),
                MonetaryUtils.getMonetaryUIStringRepresentation(entity.getAmount())));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public void setData(List<PieChartEntity> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Linear scan returning the first group whose name matches the other label, or -1 when none
     * does or the list is empty.
     */
    public int getOtherGroupIndex() {
        for (int i = 0; i < getGroupCount(); i++) {
            PieChartEntity entity = (PieChartEntity) getGroup(i);
            if (otherGroupName.equalsIgnoreCase(entity.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds up each group's amount; an empty list gives 0.
     */
    private long calculateTotalAmount(List<PieChartEntity> data) {
        long totalAmount = 0;

        for (PieChartEntity pieChartEntity : data) {
            totalAmount += pieChartEntity.getAmount();
        }

        return totalAmount;
    }
}
