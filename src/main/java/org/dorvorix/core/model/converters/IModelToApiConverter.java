/*
 * Declares one-way conversion from a model to an API entity.
 */
package org.dorvorix.core.model.converters;

public interface IModelToApiConverter<T, U> {

    U fromModelToApi(T obj);
}
