package org.dorvorix.core.model.converters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dorvorix.core.model.ModelEntityBase;
import org.dorvorix.core.utils.TransmorphUtils;

/**
 * Helper for converting list of objects between API and MODEL and vice versa.
 */
public class ListConverter {

	/**
	 * The map is cleared first, so afterwards it holds only this list's entries keyed by id. A
	 * null list leaves it empty, and with duplicate ids the later entry wins.
	 */
	public static <T extends ModelEntityBase> void fromModelListToModelMap(List<T> listModel, Map<Long, T> map) {
		map.clear();
		for (T entry : safeList(listModel)) {
			map.put(entry.getId(), entry);
		}
	}

	/**
	 * <pre> convert List&lt;U_API&gt; to List&lt;T_MODEL&gt;</pre>
	 * @param listApi               - list of api objects
	 * @param converter             - implementation of IApiToModelConverter
	 * @param <T>                   - model entity
	 * @param <U>                   - api entity
	 *
	 * @return list of model objects
	 */
	public static <T, U> List<T> fromApiListToModelList(
			List<U> listApi,
			IApiToModelConverter<T, U> converter) {

		final List<T> modelList = new ArrayList<>();
		// A null list gives an empty result; null elements are still handed to the converter.
		// Output keeps input order.
		if (listApi != null)
			for (U obj : listApi) {
				modelList.add(converter.fromApiToModel(obj));
			}
		return modelList;
	}

	/**
	 * convert List&lt;U_TRANSMORPH_API&gt; to List&lt;T_MODEL&gt;
	 * @param listTransmorphApi         - list of api objects
	 * @param converter                 - implementation of IApiToModelConverter
	 * @param apiClass                  - api model
	 * @param <T>                       - model entity
	 * @param <U>                       - api entity
	 * @param <V>                       - transmorph api entity
	 *
	 * @return list of model objects
	 */

	public static <T, U, V> List<T> fromApiListToModelList(
			List<V> listTransmorphApi,
			IApiToModelConverter<T, U> converter,
			Class<U> apiClass) {

		final List<T> modelList = new ArrayList<>();
		if (listTransmorphApi != null)
			for (V obj : listTransmorphApi) {
				// Each element is first converted to apiClass, then to the model.
				modelList.add(converter.fromApiToModel(TransmorphUtils.convert(obj, apiClass)));
			}
		return modelList;
	}

	/**
	 *  <pre>convert List&lt;T_MODEL&gt; to List&lt;U_API&gt; </pre>
	 * @param listModel                 - list of model objects
	 * @param converter                 - implementation of IModelToApiConverter
	 * @param <T>                       - model entity
	 * @param <U>                       - api entity
	 *
	 * @return List of API objects
	 */
	public static <T, U> List<U> fromModelListToApiList(
			List<T> listModel,
			IModelToApiConverter<T, U> converter) {

		final List<U> apiList = new ArrayList<>();
		if (listModel != null)
			for (T obj : listModel) {
				apiList.add(converter.fromModelToApi(obj));
			}
		return apiList;
	}

	/**
	 *  <pre>convert List&lt;T_MODEL&gt; to List&lt;V_TRANSMORPH_API&gt; </pre>
	 * @param listModel                 - list of model objects
	 * @param converter                 - implementation of IModelToApiConverter (see API &lt;--&gt; MODEL) you will get converter by reversing this (MODEL &lt;--&gt; API)
	 * @param outApi                    - transmorph api class to which where MODEL to be converted
	 * @param <T>                       - model entity
	 * @param <U>                       - api entity
	 * @param <V>                       - transmorph api entity
	 *
	 * @return List of API objects
	 */
	public static <T, U, V> List<V> fromModelListToApiList(
			List<T> listModel,
			IModelToApiConverter<T, U> converter,
			Class<V> outApi) {

		final List<V> apiList = new ArrayList<>();
		if (listModel != null)
			for (T obj : listModel) {
				// This is the reverse of the read path: model to API first, then to outApi.
				apiList.add(TransmorphUtils.convert(converter.fromModelToApi(obj), outApi));
			}
		return apiList;
	}

	/**
	 * Returns the given list itself when non-null, not a copy.
	 */
	private static <U> List<U> safeList(List<U> source) {
		return source == null ? new ArrayList<U>() : source;
	}
}
