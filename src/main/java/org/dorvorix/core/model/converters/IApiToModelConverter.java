/*
 * Declares one-way conversion from an API entity to a model.
 */
package org.dorvorix.core.model.converters;

public interface IApiToModelConverter<T, U> {

    T fromApiToModel(U obj);

}
