/*
 * Contract for converting API objects into models and models back.
 */
package org.dorvorix.core.model.converters;

public interface BidirectionalConverter<T, U, V, W> {
    U fromAPIToModel(W api);
    V fromModelToAPI(T model);
}
