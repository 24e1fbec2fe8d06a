/*
 * RuntimeException that also serves as a reply pattern: matches2 strips all whitespace from, and
 * uppercases, both the reply and the stored message. It then tests containment, or a full-string
 * regex match when useRegex is set. A null reply becomes the empty string, so it matches only an
 * empty pattern.
 */
package com.torlarex.carlauncher.ex.b.l.m.status;

public class StatusBase extends RuntimeException {
    private final String message;
    private final boolean useRegex;

    private static String normalize(String string) {
        return string != null ? string.replaceAll("\\s","").toUpperCase() : "";
    }

    protected StatusBase(String message) {
        this(message, false);
    }

    protected StatusBase(String message, boolean useRegex) {
        super(message);
        this.message = message;
        this.useRegex = useRegex;
    }

    public boolean matches2(String string) {
        if (useRegex) {
            // String.matches needs the entire normalized reply to fit the pattern, not just a part
            // of it.
            return normalize(string).matches(normalize(message));
        } else {
            return normalize(string).contains(normalize(message));
        }
    }
}
