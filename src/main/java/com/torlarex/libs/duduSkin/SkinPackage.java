/*
 * Pairs a skin's Resources with the package name SkinManager passes to getIdentifier; the setters
 * chain.
 */
package com.torlarex.libs.duduSkin;

import android.content.res.Resources;

public class SkinPackage {
	Resources resources;
	String packageName;

	public SkinPackage() {

	}

	public SkinPackage setResources(Resources resources) {
		this.resources = resources;
		return this;
	}

	public SkinPackage setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}
}
