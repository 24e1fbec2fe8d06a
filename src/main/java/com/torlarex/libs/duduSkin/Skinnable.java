/*
 * Callback SkinManager invokes on register and after each skin switch so the observer can restyle
 * itself.
 */
package com.torlarex.libs.duduSkin;

/**
 * Skin observer 
 *
 */
public interface Skinnable {

  void applySkin();

}
