/*
 * Reports readiness as whether the host's layout state is idle.
 */
package app.ui.layout;

import androidx.compose.ui.layout.MeasureResult;

public final class ReadyCheck implements Validatable {
    public final LayoutHost layoutState;
    /**
     * This field is mutable and isReady never reads it, so readiness depends on layoutState alone.
     */
    public MeasureResult scope;

    public ReadyCheck(MeasureResult measureScope, LayoutHost layoutState) {
        this.scope = measureScope;
        this.layoutState = layoutState;
    }

    @Override
    public final boolean isReady() {
        return this.layoutState.getLayoutState().isIdle();
    }
}
