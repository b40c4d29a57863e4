/*
 * Click action that reads the contact id from the captured state when invoked, hands it to the
 * callback and returns Unit.
 */
package app.compose.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.jalvazo.MelbeTroUIState;

public final class TextCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MelbeTroUIState state;

    public TextCallback(int kind, Function1 callback, MelbeTroUIState state) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing. The id comes from the state object captured at
        // construction, not from any newer state.
        switch (kind) {
            case 0: {
                String contactId = state.contact.id;
                callback.invoke(contactId);
                return Unit.INSTANCE;
            }

            default: {
                String contactId = state.contact.id;
                callback.invoke(contactId);
                return Unit.INSTANCE;
            }
        }
    }
}
