package com.torlarex.carlauncher.repertory.server;

import okhttp3.Call;

/**
 * Each call to run returns a Call; no arguments are taken.
 */
public interface ServerRequestRun {

    Call run();
}
