/*
 * Maps an API language entry to the model Language through one eagerly created shared instance,
 * trimming and NFC-normalizing the name and code; the model-to-API direction yields null.
 */
package org.dorvorix.core.model.converters;

import java.text.Normalizer;

import org.dorvorix.core.api.entity.LanguageList;
import org.dorvorix.core.model.Language;

/**
 * Convert LanguageList(API) to Language(MODEL)
 */
public class LanguageConverter implements IModelConverter<Language, LanguageList> {

	private static LanguageConverter instance = new LanguageConverter();
	
	public static LanguageConverter getInstance() {
		return instance;
	}
	
	private LanguageConverter(){
	}

	@Override
	public Language fromApiToModel(LanguageList languageList) {
		// The name and code must be non-null because trim is called on them directly; NFC turns a
		// base letter plus combining mark into its single composed character, so the same visible
		// text gives the same chars.
		final Language language = new Language(Normalizer.normalize(languageList.getName().trim(), Normalizer.Form.NFC));
		language.setId(languageList.getId());
		language.setCode(Normalizer.normalize(languageList.getCode().trim(), Normalizer.Form.NFC));
		return language;
	}

	@Override
	public LanguageList fromModelToApi(Language object) {
		return null;
	}

}
