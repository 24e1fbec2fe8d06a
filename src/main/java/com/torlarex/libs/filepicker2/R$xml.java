/*
 * Holds the int id of the provider_paths XML resource.
 */
package com.torlarex.libs.filepicker2;

public final class R$xml {
    public static final int provider_paths = 2131820548;

    private R$xml() {
    }
}
