package com.torlarex.libs.weatherAnim;

/**
 * Makes the particles of a scene: the scene asks for one new sprite every getRate() milliseconds
 * while it runs.
 */
public interface Emitter {

    Sprite createSprite();

    /**
     * Milliseconds between two sprites.
     */
    int getRate();
}
