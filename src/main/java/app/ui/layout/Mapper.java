package app.ui.layout;

import ui.density.Density;

public interface Mapper extends LayoutNode {

    /**
     * Maps value within the given density scope and returns the result.
     */
    Object map(Density scope, Object value);
}
