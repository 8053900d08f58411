/*
 * Shapes text in two passes. ICU's ArabicShaping first turns the letters it handles into
 * presentation forms. reshape then walks that result and gives each of the LETTERS one of its four
 * forms, chosen by whether its neighbours join it. joinsNext and joinsPrevious judge those
 * neighbours by their ICU decomposition type, stepping over transparent marks.
 */
package ir.cyrenex.maqsudekhelghat;

import android.icu.lang.UCharacter;
import android.icu.lang.UCharacter.DecompositionType;
import android.icu.lang.UCharacter.JoiningType;
import android.icu.lang.UProperty;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Puts Persian and Arabic letters into their joined presentation forms, so that they show joined
 * in fonts and views that do no shaping of their own. Other characters stay as they were.
 */
public class PersianReshape {
	/**
	 * The Persian letters that ArabicShaping joins to their neighbours but leaves in their own
	 * code, and the first (isolated) of their presentation forms; final, initial and medial follow
	 * it. Zhe joins only to the letter before it.
	 */
	private static final String LETTERS = "\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	private static final char[] FORMS = { '\uFB56', '\uFB7A', '\uFB8A', '\uFB8E', '\uFB92', '\uFBFC' };
	private static final int ZHE = 2;

	public static String reshape(String text) {
		String shaped;
		try {
			// If ICU rejects the text, the caller gets it back unchanged rather than half shaped.
			shaped = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
		// Reads go to shaped and writes go to out, so rewriting the letter at i never changes the
		// neighbour test for the letter at i + 1.
		StringBuilder out = new StringBuilder(shaped);
		for (int i = 0; i < shaped.length(); i++) {
			int k = LETTERS.indexOf(shaped.charAt(i));
			if (k < 0)
				continue;
			boolean before = joinsNext(shaped, i - 1);
			boolean after = k != ZHE && joinsPrevious(shaped, i + 1);
			// The offset picks the form: 0 isolated, 1 final, 2 initial, 3 medial. For example,
			// the letter at k = 0 with joining letters on both sides becomes FB56 + 3 = FB59, and
			// with only a joining letter before it, FB56 + 1 = FB57.
			out.setCharAt(i, (char) (FORMS[k] + (before ? (after ? 3 : 1) : (after ? 2 : 0))));
		}
		return out.toString();
	}

	/** Whether the letter at i, or before i past any marks, joins to the letter after it. */
	private static boolean joinsNext(String s, int i) {
		// Starting at i - 1 means the first character sees i = -1 and has no joining letter before
		// it.
		while (i >= 0 && transparent(s.charAt(i)))
			i--;
		if (i < 0)
			return false;
		int k = LETTERS.indexOf(s.charAt(i));
		int form = form(s.charAt(i));
		// In shaped the LETTERS still hold their base code, so they are found by index, and the
		// ZHE one never joins forward. Other characters join forward when ICU gave them an initial
		// or medial form, and U+0640 always does.
		return (k >= 0 && k != ZHE) || form == DecompositionType.INITIAL
				|| form == DecompositionType.MEDIAL || s.charAt(i) == '\u0640';
	}

	/** Whether the letter at i, or after i past any marks, joins to the letter before it. */
	private static boolean joinsPrevious(String s, int i) {
		while (i < s.length() && transparent(s.charAt(i)))
			i++;
		if (i >= s.length())
			return false;
		int form = form(s.charAt(i));
		// Every one of the LETTERS, ZHE included, joins backward. Characters that ICU left
		// unshaped have neither a final nor a medial form, so they return false.
		return LETTERS.indexOf(s.charAt(i)) >= 0 || form == DecompositionType.FINAL
				|| form == DecompositionType.MEDIAL || s.charAt(i) == '\u0640';
	}

	private static int form(char c) {
		return UCharacter.getIntPropertyValue(c, UProperty.DECOMPOSITION_TYPE);
	}

	private static boolean transparent(char c) {
		return UCharacter.getIntPropertyValue(c, UProperty.JOINING_TYPE) == JoiningType.TRANSPARENT;
	}
}
