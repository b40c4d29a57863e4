/*
 * Holds a fixed list of three object key names used for name matching.
 */
package app.shape;

import app.ui.binding.IncludedLayoutBinding;

public abstract class ShapeDataKeys {

    public static final IncludedLayoutBinding NAMES = IncludedLayoutBinding.of("nm", "hd", "it");
}
