/*
 * A remote command message with code "A1" that carries configuration values: a version number,
 * three optional window flags, the name of an app to open, and a launcher light flag. Each setter
 * returns the same instance, so a response can be built in one chained expression, and wcmd
 * reports the code.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class S2CGetConfigRes extends RemoteCommand {

	public static final String CMD = "A1";

	/**
	 * Defaults to 1000 when setConfigVer is never called.
	 */
	private int configVer = 1000;

	/**
	 * Boxed Booleans, so each flag can also be null, and the getters return it unchanged.
	 */
	private Boolean useDoorWin;
	private Boolean useAirConWin;
	private Boolean turnLightWin;

	private String acconOpenApp;

	private boolean useLauncherLight;

	public String getAcconOpenApp() {
		return acconOpenApp;
	}

	public int getConfigVer() {
		return configVer;
	}

	public Boolean getTurnLightWin() {
		return turnLightWin;
	}

	public Boolean getUseAirConWin() {
		return useAirConWin;
	}

	public Boolean getUseDoorWin() {
		return useDoorWin;
	}

	public boolean isUseLauncherLight() {
		return useLauncherLight;
	}

	/**
	 * 当accon up 要启动的app
	 */
	public S2CGetConfigRes setAcconOpenApp(String acconOpenApp) {
		this.acconOpenApp = acconOpenApp;
		return this;
	}

	public S2CGetConfigRes setConfigVer(int configVer) {
		this.configVer = configVer;
		return this;
	}

	public S2CGetConfigRes setTurnLightWin(Boolean turnLightWin) {
		this.turnLightWin = turnLightWin;
		return this;
	}

	public S2CGetConfigRes setUseAirConWin(Boolean useAirConWin) {
		this.useAirConWin = useAirConWin;
		return this;
	}

	public S2CGetConfigRes setUseDoorWin(Boolean useDoorWin) {
		this.useDoorWin = useDoorWin;
		return this;
	}

	public S2CGetConfigRes setUseLauncherLight(boolean useLauncherLight) {
		this.useLauncherLight = useLauncherLight;
		return this;
	}

	@Override
	public String wcmd() {
		return CMD;
	}
}
