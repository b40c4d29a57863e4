/*
 * Mutable holder of view transform values. Scale defaults to 1, camera distance to 8 and the other
 * floats to 0, while duration is taken from Timing.DURATION at construction.
 */
package app.ui.layout;

import graphics.Timing;

public final class Style {
    public float translationX;
    public float translationY;
    public float rotation;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float alpha;
    public float elevation;
    public float cameraDistance = 8.0f;
    public long duration;

    public Style() {
        int i = Timing.INTERPOLATOR;
        this.duration = Timing.DURATION;
    }
}
