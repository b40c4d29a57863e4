/*
 * Holds a fixed list of six object key names used for name matching.
 */
package app.shape;

import app.ui.binding.IncludedLayoutBinding;

public abstract class ShapeContentKeys {

    public static final IncludedLayoutBinding NAMES = IncludedLayoutBinding.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
