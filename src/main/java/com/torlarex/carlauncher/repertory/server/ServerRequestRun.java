package com.torlarex.carlauncher.repertory.server;

import d.e_2;

/**
 * Each call to run returns an e_2; no arguments are taken.
 */
public interface ServerRequestRun {

    e_2 run();
}
