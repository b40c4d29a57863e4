/*
 * A zero-argument action that carries one long. Kind 0 boxes the long and passes it to the
 * executor as a Function1, and any other kind passes it to b on the executor.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongValueAction implements Function0 {
    public final int kind;
    public final Object executor;
    public final long extra;

    public LongValueAction(Object executor, long extra, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Long value = extra;
                    ((Function1) executor).invoke(value);
                    return Unit.INSTANCE;
                }
            default:
                // The executor is cast to u1.p_2 and then to u1.O_2, so an executor of any other
                // type fails with a ClassCastException.
                return ((u1.O_2) (u1.p_2) executor).b(extra);
        }
    }
}
