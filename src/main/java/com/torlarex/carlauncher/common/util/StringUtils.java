/*
 * Offers null-tolerant checks on objects and strings. It has equality tests that treat a null
 * first argument as unequal, a broad emptiness test, a numeric-format test and a substring
 * counter.
 */
package com.torlarex.carlauncher.common.util;

import java.lang.reflect.Array;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class StringUtils {

    /**
     * An optional sign, then digits with an optional fraction, or a fraction alone: "-1.5", "+3."
     * and ".5" match, while "1e5", "." and "1,000" do not.
     */
    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^[-\\+]?(\\d+(\\.\\d*)?|\\.\\d+)$");

    /**
     * equals
     *
     * @param object1 obj
     * @param object2 obj
     * @return boolean
     */
    public static boolean objectEquals(Object object1, Object object2) {
        // A null first argument yields false even when both are null.
        return object1 != null && object1.equals(object2);
    }

    /**
     * not equals
     *
     * @param object1 obj
     * @param object2 obj
     * @return boolean
     */
    public static boolean objectNotEquals(Object object1, Object object2) {
        // A null first argument counts as not equal, even against null.
        return object1 == null || !object1.equals(object2);
    }

    /**
     * 非空
     *
     * @param obj obj
     * @return boolean
     */
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isEmpty(Object object) {
        if (null == object) {
            return true;
        }
        if (object instanceof String) {
            // Text is empty when it is blank after trimming or spells "null", so "  null " counts
            // as empty.
            if (((String) object).trim().length() == 0 || ((String) object).trim().equals("") || ((String) object).trim().equals("null")) {
                return true;
            }
            return false;
        } else if (object instanceof CharSequence) {
            if (((CharSequence) object).toString().trim().length() == 0 || ((CharSequence) object).toString().trim().equals("") || ((CharSequence) object).toString().trim().equals("null")) {
                return true;
            }
            return false;
        } else if (object instanceof Iterable) {
            // An Iterable is empty when it yields no element.
            return !((Iterable<?>) object).iterator().hasNext();
        } else if (object.getClass().isArray()) {
            // Arrays are empty when zero-length or when every element is itself empty by these
            // rules, so {"", null} is empty.
            if (Array.getLength(object) == 0) {
                return true;
            }
            for (int i = 0; i < Array.getLength(object); i++) {
                if (!isEmpty(Array.get(object, i))) {
                    return false;
                }
            }
            return true;
        } else if (object instanceof Boolean) {
            // Boolean false and the char '\0' count as empty; numbers and other objects, zero
            // included, never do.
            return !((Boolean) object).booleanValue();
        } else if (object instanceof Character) {
            if (((Character) object).charValue() == '\0') {
                return true;
            }
            return false;
        }
        return false;
    }


    public static boolean isNumeric(String str) {
        // Empty input, "null" included, fails before the pattern is tried.
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        return NUMERIC_PATTERN.matcher(str).matches();
    }

    public static int countOccurrences(String src, String sub) {
        int count = 0;
        int pos;

        while (src != null && src.length() >= sub.length()) {
            pos = src.indexOf(sub);
            if (pos < 0) {
                break;
            }
            count++;
            // Advancing only one char past each match counts overlaps: "aaa" with "aa" gives 2.
            src = src.substring(pos + 1);
        }

        return count;
    }

}
