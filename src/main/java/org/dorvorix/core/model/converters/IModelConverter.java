/*
 * Combines both conversion directions for the same model and API type pair.
 */
package org.dorvorix.core.model.converters;

public interface IModelConverter<T, U> extends IApiToModelConverter<T, U>, IModelToApiConverter<T, U> {
}
