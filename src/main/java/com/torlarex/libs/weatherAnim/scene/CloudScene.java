/*
 * Builds a cloudy scene from a background image and three cloud sprites. When asked for sprites,
 * it first adds the background laid over the full bounds. It then adds three CloudSprite instances
 * with indices 0, 1 and 2, each built from the same four cloud drawables and tinted with the
 * constructor's color. Every cloud's position, size and amplitude is a fixed number scaled by
 * bounds height over 600, so the layout keeps its proportions at any height.
 */
package com.torlarex.libs.weatherAnim.scene;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.impl.sprite.CloudSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.ImageSprite;

import java.util.List;

public class CloudScene extends WeatherScene {

	private final int color;
	private final Drawable cloud1;
	private final Drawable cloud2;
	private final Drawable cloud3;
	private final Drawable cloud4;
	private final Drawable background;

	public CloudScene(Drawable background, Drawable cloud1, Drawable cloud2, Drawable cloud3, Drawable cloud4, int color) {
		this.cloud1 = cloud1;
		this.cloud2 = cloud2;
		this.cloud3 = cloud3;
		this.cloud4 = cloud4;
		this.background = background;
		this.color = color;
	}

	@Override
	protected void addSprites(List<Sprite> sprites, Rect bounds) {
            ImageSprite backgroundSprite = new ImageSprite(background);
            backgroundSprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(backgroundSprite);
        
		final int tint = color;
		// Scale factor for a 600-unit reference height. For bounds 1200 px tall it is 2, so the
		// first cloud gets width 348, left edge centerX minus 278 (278.4 truncated), top 160 and
		// height 64.
		final float multiplier = bounds.height() / 600.f;

		{
			final int width = (int) (174 * multiplier);

			// The 0.8 factor puts most of this cloud left of center; only a fifth of its width
			// crosses the midline.
			final int xcloud = (int) (bounds.centerX() - width * 0.8f);
			final int ycloud = (int) (80 * multiplier);
			final int cloudHeight = (int) (32 * multiplier);

			final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
                        cloud.setIndex(0);
                        cloud.layout(xcloud, ycloud, xcloud + width, ycloud + cloudHeight);
                        cloud.setAmplitude(30 * multiplier);
                        cloud.setColor(tint);
			sprites.add(cloud);
		}

		{
			final int xcloud = bounds.centerX();
			final int ycloud = (int) (118 * multiplier);
			final int width = (int) (162 * multiplier);
			// Kept as a float so the amplitude gets the unrounded value, while the layout uses its
			// truncated int.
			final float height = 40 * multiplier;

			final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
                        cloud.setIndex(1);
                        cloud.layout(xcloud, ycloud, xcloud + width, ycloud + (int) height);
                        cloud.setAmplitude(height);
                        cloud.setColor(tint);
			sprites.add(cloud);
		}
		
		{
			final int width = (int)(340 * multiplier);
			final int xcloud = (int) (bounds.centerX() - width * 0.6f);
			final int ycloud = (int) (166 * multiplier);

			final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
                        cloud.setIndex(2);
                        cloud.setAmplitude(50 * multiplier);
                        cloud.layout(xcloud, ycloud, xcloud + width, ycloud + (int)(60 * multiplier));
                        cloud.setColor(tint);
			sprites.add(cloud);
		}
	}
}
