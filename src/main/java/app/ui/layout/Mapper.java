/*
 * Single-method hook that converts a value using the current Density.
 */
package app.ui.layout;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.unit.Density;

public interface Mapper extends DelegatableNode {

    Object map(Density scope, Object value);
}
