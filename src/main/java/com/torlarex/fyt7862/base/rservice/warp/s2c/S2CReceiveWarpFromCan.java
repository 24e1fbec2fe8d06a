/*
 * A remote command with code "X9" that carries a byte array; the setter keeps the given array
 * reference and returns the instance for chaining.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class S2CReceiveWarpFromCan extends RemoteCommand {

	public static final String CMD = "X9";

	private byte[] warp;

	public byte[] getWarp() {
		return warp;
	}

	public S2CReceiveWarpFromCan setWarp(byte[] warp) {
		this.warp = warp;
		return this;
	}

	@Override
	public String wcmd() {
		return CMD;
	}
}
