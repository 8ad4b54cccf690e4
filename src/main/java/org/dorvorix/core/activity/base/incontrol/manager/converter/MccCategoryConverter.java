/*
 * Converts an API AvailableMccCategory into a Category model in two steps. TransmorphUtils first
 * reshapes it into a ListRestrictedCategory, and SecuritySettingsConverter.CategoryConverter then
 * builds the Category from it. This way, available categories and a card's restricted categories
 * are built into models by the same code. The model-to-API direction returns null.
 */
package org.dorvorix.core.activity.base.incontrol.manager.converter;

import org.dorvorix.core.activity.base.incontrol.model.Category;
import org.dorvorix.core.activity.base.incontrol.model.converter.SecuritySettingsConverter;
import org.dorvorix.core.api.entity.AvailableMccCategory;
import org.dorvorix.core.api.entity.ListRestrictedCategory;
import org.dorvorix.core.model.converters.IModelConverter;
import org.dorvorix.core.utils.TransmorphUtils;

public class MccCategoryConverter implements IModelConverter<Category, AvailableMccCategory> {

    private static MccCategoryConverter instance;

    public static MccCategoryConverter getInstance() {
        if (instance == null) instance = new MccCategoryConverter();
        return instance;
    }

    private MccCategoryConverter() {
    }

    @Override
    public Category fromApiToModel(AvailableMccCategory availableMccCategory) {
        // The reshaping step exists because CategoryConverter only accepts ListRestrictedCategory.
        // CategoryConverter reads id, name and allowed from it.
        ListRestrictedCategory listRestrictedCategory = TransmorphUtils.convert(availableMccCategory, ListRestrictedCategory.class);
        return SecuritySettingsConverter.CategoryConverter.getInstance().fromApiToModel(listRestrictedCategory);
    }

    @Override
    public AvailableMccCategory fromModelToApi(Category category) {
        return null;
    }
}
