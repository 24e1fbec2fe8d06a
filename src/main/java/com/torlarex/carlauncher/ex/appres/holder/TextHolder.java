/*
 * Wraps one text string that is fixed at construction and only exposed through a getter.
 */
package com.torlarex.carlauncher.ex.appres.holder;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
