/*
 * Forwards a member action on one profile and then clears a pending selection. It sends
 * DemoteAdmin for variant 0, or RemoveMember for any other variant, wrapping the held Profile, to
 * the callback. After that it sets the held MutableState to null.
 */
package app.groups.ui;

import androidx.compose.runtime.MutableState;
import app.functions.DemoteAdmin;
import app.functions.RemoveMember;
import profilemodel.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetStateAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final Profile scope;
    public final MutableState resultState;

    public ResetStateAction(Function1 function1, Profile profile, MutableState mutableState, int i) {
        this.variant = i;
        this.callback = function1;
        this.scope = profile;
        this.resultState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(new DemoteAdmin(this.scope));
                // The state is cleared only after the callback returns; if the callback throws,
                // the state keeps its old value.
                this.resultState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new RemoveMember(this.scope));
                this.resultState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
