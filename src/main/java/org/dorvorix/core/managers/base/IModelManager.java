/*
 * A contract for managers that expose a converter for their model objects.
 */
package org.dorvorix.core.managers.base;

import org.dorvorix.core.model.converters.IModelConverter;

public interface IModelManager<T extends IModelConverter> {

    T getConverter();
}
