/*
 * Holds one final reference to a ConstraintLayout root, assigned once by the constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AcceptRequestAction {
    public final ConstraintLayout rootLayout;

    public AcceptRequestAction(
        ConstraintLayout rootLayout
    ) {
        this.rootLayout = rootLayout;
    }
}
