/*
 * Lazily builds one shared ICU transliterator chain and uses it to spell text. The chain turns Han
 * characters into Latin letters, strips accents to ASCII and lowers the case. getSelling returns
 * "" for null and removes the spaces the chain puts between syllables.
 */
package com.brarovia.smokefire.sortlistview;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin (lower case, no tones, no spaces), so names sort and filter by
 * their letters; other characters stay as they are.
 */
public final class CharacterParser {

	private static CharacterParser instance;
	private Transliterator transliterator;

	private CharacterParser() {
		try {
			// If the device's ICU cannot build this chain, null is kept, and getSelling then
			// returns the text unchanged apart from the removed spaces.
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		} catch (RuntimeException e) {
			transliterator = null;
		}
	}

	/**
	 * Synchronized, so two threads asking at the same moment get the same instance.
	 */
	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	public String getSelling(String text) {
		if (text == null) {
			return "";
		}
		String spelled = transliterator == null ? text : transliterator.transliterate(text);
		// For example, "张三" becomes "zhāng sān", then "zhang san", then "zhangsan".
		return spelled.replace(" ", "");
	}
}
