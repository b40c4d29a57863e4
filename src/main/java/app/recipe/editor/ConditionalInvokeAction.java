/*
 * Runs a callback with stored text, but only when the action is enabled. When it is disabled,
 * invoke does nothing and still returns Unit.
 */
package app.recipe.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalInvokeAction implements Function0 {
    public final int mode;
    public final boolean enabled;
    public final Function1 callback;
    public final String text;

    public ConditionalInvokeAction(int i, String str, Function1 function1, boolean z) {
        this.mode = i;
        this.enabled = z;
        this.callback = function1;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Mode 0 trims leading and trailing whitespace before the call, so "  Pasta " reaches the
        // callback as "Pasta". Any other mode value passes the text unchanged.
        switch (this.mode) {
            case 0:
                if (this.enabled) {
                    String obj = kotlin.text.StringsKt.trim((CharSequence) this.text).toString();
                    this.callback.invoke(obj);
                    return unit;
                }
                return unit;
            default:
                if (!this.enabled) {
                    return unit;
                }
                this.callback.invoke(this.text);
                return unit;
        }
    }
}
