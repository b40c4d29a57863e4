/*
 * Static helpers that grow a corner radius or padding to leave room for a shadow, adding (1 − cos
 * 45°) times the shadow size.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;

public abstract class ElevationDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    public static float adjustedRadius(float radius, float max_shadow_size, boolean add_padding) {
        if (add_padding) {
            return (float) (radius + ((1.0d - COS_45) * max_shadow_size));
        }
        return radius;
    }

    public static float adjustedPadding(float radius, float max_shadow_size,
            boolean add_padding) {
        if (add_padding) {
            // Example: radius 4 and shadow 10 give 6 + 0.2929 × 10 ≈ 8.93.
            return (float) ((1.5f * radius) + ((1.0d - COS_45) * max_shadow_size));
        }
        return 1.5f * radius;
    }
}
