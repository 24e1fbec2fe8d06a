/*
 * Static helpers: an equality check that tolerates null, and a broad emptiness test used for
 * provider results.
 */
package com.torlarex.libs.duduSkin;

import java.lang.reflect.Array;

public class ObjectUtils {

	public static boolean isEqual(Object objA, Object objB) {
		// Returns false whenever objA is null, even when objB is null too.
		return objA != null && objA.equals(objB);
	}

	public static boolean isEmpty(Object subj) {
		if (subj == null) {
			return true;
		}
		if (subj instanceof String) {
			// Strings that are blank or only whitespace count as empty.
			return !(((String) subj).trim().length() != 0
					&& !((String) subj).trim().equals("") && ((String) subj)
					.trim() != "null");
		}
		if (subj instanceof CharSequence) {
			return !(((CharSequence) subj).toString().trim().length() != 0
					&& !((CharSequence) subj).toString().trim().equals("") && ((CharSequence) subj)
					.toString().trim() != "null");
		}
		if (subj instanceof Iterable<?>) {
			return !((Iterable<?>) subj).iterator().hasNext();
		}
		// An array is empty when it has no elements or every element is itself empty, checked
		// recursively. For example, {0, ""} is empty and {0, "a"} is not.
		if (subj.getClass().isArray()) {
			if (Array.getLength(subj) == 0) {
				return true;
			}
			for (int i = 0; i < Array.getLength(subj); i++) {
				if (!isEmpty(Array.get(subj, i))) {
					return false;
				}
			}
			return true;
		}
		// Zero numbers, false and '\0' count as empty; any type not tested above is never empty.
		if (subj instanceof Number) {
			return !(((Number) subj).doubleValue() != 0);
		}
		if (subj instanceof Boolean) {
			return !((Boolean) subj);
		}
		if (subj instanceof Character) {
			return !(((Character) subj).charValue() != '\0');
		}
		return false;
	}
}
