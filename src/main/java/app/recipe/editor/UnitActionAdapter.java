/*
 * Adapts a ProgressStateAction to a Kotlin Function0 returning Unit. Invoke runs the wrapped
 * action once and discards anything it returns.
 */
package app.recipe.editor;

import app.ui.callbacks2.ProgressStateAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionAdapter implements Function0 {
    public final int mode;
    public final ProgressStateAction action;

    public UnitActionAdapter(ProgressStateAction progressStateAction, int i) {
        this.mode = i;
        this.action = progressStateAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches make the same call, so every mode value produces the same behaviour.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return unit;
            default:
                this.action.invoke();
                return unit;
        }
    }
}
