// Stand-in for com.youth.banner.transformer.ZoomOutSlideTransformer (Banner 1.4.x): a page animation name;
// the stand-in Banner does not animate.
package com.youth.banner.transformer;

public class ZoomOutSlideTransformer {
}
