/*
 * Turns a no-argument call into a goal event for the stored callback: kind 0 sends OnGoalSave and
 * any other kind sends OnGoalReset.
 */
package app.goal;

import app.feed3.ReceiverDispatchFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatchLambda implements Function0 {
    public final int kind;
    public final ReceiverDispatchFunction callback;

    @Override
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE after a single callback invocation.
        switch (this.kind) {
            default: {
                this.callback.invoke(new OnGoalReset());
                return Unit.INSTANCE;
            }
            case 0: {
                this.callback.invoke(new OnGoalSave());
                return Unit.INSTANCE;
            }
        }
    }

    public EventDispatchLambda(ReceiverDispatchFunction callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
