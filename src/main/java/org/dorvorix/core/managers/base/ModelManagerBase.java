/*
 * Keeps model objects in an insertion-ordered map keyed by id. The map is filled either by
 * converting API objects through getConverter or by storing model lists directly. Lookups, updates
 * and clearing act on that map, and getAllModelObjects returns a new list in insertion order.
 */
package org.dorvorix.core.managers.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dorvorix.core.model.ModelEntityBase;
import org.dorvorix.core.model.converters.IModelConverter;
import org.dorvorix.core.model.converters.ListConverter;

public abstract class ModelManagerBase<U extends ModelEntityBase, V> implements IModelManager<IModelConverter<U, V>> {

    private Map<Long, U> modelObjects = new LinkedHashMap<>();

    public List<U> getAllModelObjects() {
        return new ArrayList<>(modelObjects.values());
    }

    /**
     * Clearing first makes the map hold only this list. If ids repeat, for example 5, 7, 5, the
     * last object with id 5 wins but keeps the first position, giving the order 5, 7.
     */
    protected void initModelObjects(List<V> apiModelObjects) {

        modelObjects.clear();
        for (V apiModelObject : apiModelObjects) {
            U modelObject = initModelObject(apiModelObject);
            modelObjects.put(modelObject.getId(), modelObject);
        }
    }

    /**
     * Adds to the existing map without clearing it, so stored objects are merged with those
     * already present.
     */
    public void storeModelObjects(List<U> modelObjectsList) {
        if (modelObjects == null) {
            modelObjects = new LinkedHashMap<>();
        }

        ListConverter.fromModelListToModelMap(modelObjectsList, modelObjects);
    }

    protected U initModelObject(V apiModelObject) {
        return getConverter().fromApiToModel(apiModelObject);
    }

    /**
     * The long is boxed to a Long key; an unknown id returns null.
     */
    public U getModelObjectById(long id) {
        return modelObjects.get(id);
    }

    public void updateModelObject(U modelObject) {
        modelObjects.put(modelObject.getId(), modelObject);
    }

    public void clearModelObjects(){
        modelObjects.clear();
    }
}
