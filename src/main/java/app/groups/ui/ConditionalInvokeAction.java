/*
 * Wraps a no-argument action so it runs only while the held ManageGroupUiState reports isLoading
 * as false. Every variant performs this same check and returns Unit.
 */
package app.groups.ui;

import app.functions.ManageGroupUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeAction implements Function0 {
    public final int variant;
    public final ManageGroupUiState state;
    public final Function0 action;

    public ConditionalInvokeAction(ManageGroupUiState manageGroupUiState, Function0 function0, int i) {
        this.variant = i;
        this.state = manageGroupUiState;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // isLoading is read at call time from the state object captured at construction,
                // so a replacement state object is not seen unless a new wrapper is built.
                if (!this.state.isLoading) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.state.isLoading) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.state.isLoading) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
