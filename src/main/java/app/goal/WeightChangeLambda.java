/*
 * Wraps a one-argument value callback: kind 0 expects a boxed Double and sends OnGoalWeightChange,
 * and other kinds expect a boxed Float and send OnCalorieDeficitPercentageChange.
 */
package app.goal;

import app.feed3.ReceiverDispatchFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WeightChangeLambda implements Function1 {
    public final int kind;
    public final ReceiverDispatchFunction callback;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default: {
                // A value of the wrong boxed type throws ClassCastException, and null throws
                // NullPointerException when unboxed.
                float calorieDeficit = (Float) value;
                this.callback.invoke(new OnCalorieDeficitPercentageChange(calorieDeficit));
                return Unit.INSTANCE;
            }
            case 0: {
                double weight = (Double) value;
                this.callback.invoke(new OnGoalWeightChange(weight));
                return Unit.INSTANCE;
            }
        }
    }

    public WeightChangeLambda(ReceiverDispatchFunction callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
