/*
 * Pairs a string resource id with the field that failed validation. getErrorMessage resolves the
 * resource with the field's widget name as its one format argument.
 */
package org.dorvorix.core.form.validator;

import android.content.Context;

import org.dorvorix.core.form.FormField;

public class ValidationError {
    private int resourceId;
    private FormField field;

    public ValidationError(int resourceId, FormField field) {
        this.resourceId = resourceId;
        this.field = field;
    }

    public String getErrorMessage(Context ctx){
        return ctx.getResources().getString(resourceId, field.getInput().getWidgetName());
    }

}
