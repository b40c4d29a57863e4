package app.feed3;

import kotlin.jvm.functions.Function2;

/**
 * Two shared instances build a compose group, differing only in the group key.
 */
public final class ComposableLambdaFactory implements Function2 {
    public static final ComposableLambdaFactory primary = new ComposableLambdaFactory(0);
    public static final ComposableLambdaFactory secondary = new ComposableLambdaFactory(1);
    public final int variant;

    public ComposableLambdaFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                X0.q_2 composer = (X0.q_2) obj;
                ((Number) obj2).intValue();
                // The integer is the group key handed to composeGroup, and each variant must keep
                // its own distinct key.
                return ResultFailures.ResponseFactory.composeGroup((X0.v_2) composer, -1466963881, 0, false);
            // Every variant other than 0, including secondary, uses the second key.
            default:
                X0.q_2 composer2 = (X0.q_2) obj;
                ((Number) obj2).intValue();
                return ResultFailures.ResponseFactory.composeGroup((X0.v_2) composer2, -1028129984, 0, false);
        }
    }
}
