/*
 * Maps an API pal entry to the model Pal through one eagerly created shared instance, filling in a
 * placeholder name when none is sent; the model-to-API direction yields null.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.ClientPalList;
import org.dorvorix.core.model.Pal;

/**
 * Convert ClientPalList(API) to Pal(MODEL)
 */
public class PalConverter implements IModelConverter<Pal, ClientPalList> {

	private static PalConverter instance = new PalConverter();
	
	public static PalConverter getInstance() {
		return instance;
	}
	
	private PalConverter() {
	}

	@Override
	public Pal fromApiToModel(ClientPalList n) {
		final Pal pal = new Pal();
		pal.setPhone(n.getPalPhone());
		pal.setImageMURL(n.getImageMURL());
		pal.setImageSURL(n.getImageSURL());
		// A null or empty name both fall back to the placeholder, so the model never holds an
		// empty name from this path.
		if(n.getPalName() == null || n.getPalName().isEmpty()) {
			pal.setPalName("John Doe");
		}else {
			pal.setPalName(n.getPalName());
		}
		pal.setPhoneChanged(n.getPhoneChanged());
		return pal;
	}

	@Override
	public ClientPalList fromModelToApi(Pal n) {
		return null;
	}

}
