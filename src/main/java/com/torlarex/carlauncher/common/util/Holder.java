package com.torlarex.carlauncher.common.util;

/** A mutable box, so lambdas can share and change a value that must be effectively final. */
public class Holder<T> {

    private T value;

    public Holder() {
    }

    public Holder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
