/*
 * Optional callbacks for a delegatable node, one for a layout-coordinates event and one for a
 * per-frame time. Both do nothing unless overridden.
 */
package app.ui.layout;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.layout.LayoutCoordinates;

public interface Listener extends DelegatableNode {

    default void onEvent(LayoutCoordinates coordinates) {}

    default void onFrame(long time) {}
}
