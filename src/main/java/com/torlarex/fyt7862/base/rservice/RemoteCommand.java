package com.torlarex.fyt7862.base.rservice;

/**
 * Base of the commands that pass over the rservice bridge. Their text form is wcmd() followed
 * directly by the codec's JSON body, e.g. "A1{...}".
 */
public abstract class RemoteCommand {
    public abstract String wcmd();
}
