package com.torlarex.libs.duduSkin.value;

/**
 * A colour that a skin provider puts in place of one of the app's colours; SkinManager.getColor
 * returns what apply gives.
 */
public class ColorOverride {

	private final int color;

	public ColorOverride(int color) {
		this.color = color;
	}

	public int apply() {
		return color;
	}
}
