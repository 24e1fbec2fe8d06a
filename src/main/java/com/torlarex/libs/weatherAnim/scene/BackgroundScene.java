/*
 * Builds a scene that holds only a still image. When asked for sprites, it wraps the drawable
 * given at construction in an ImageSprite, sizes it to the whole bounds rectangle and adds it to
 * the list.
 */
package com.torlarex.libs.weatherAnim.scene;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.impl.sprite.ImageSprite;

import java.util.List;

public class BackgroundScene extends WeatherScene {
	private Drawable background;
	
	public BackgroundScene(Drawable background) {
		this.background = background;
	}

	@Override
	protected void addSprites(List<Sprite> sprites, Rect bounds) {						
            ImageSprite backgroundSprite = new ImageSprite(background);
            backgroundSprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);				
            sprites.add(backgroundSprite);
        }
}
