package com.torlarex.dudu.mobile.dcenter.warp;

/**
 * Marks a message that carries navigation info (D2MNavinfo). Nothing is called through it.
 */
public interface NavInfoHolder {
}
