/*
 * Lazily creates one shared SubscriberIndex through a holder class. JVM class initialization makes
 * that creation happen once, even under concurrent first calls.
 */
package com.torlarex.carlauncher.common;

import android.annotation.SuppressLint;

/**
 * 提供SubscriberIndex单例
 */
public class Services {

    public static SubscriberIndex getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {

        @SuppressLint("StaticFieldLeak")
        private static final SubscriberIndex INSTANCE = new SubscriberIndex();
    }
}
