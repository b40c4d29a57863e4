/*
 * Supplies two shared Function2 instances, chosen by variant, whose invoke takes a Composer and a
 * Number and returns whatever ResultFailures.ResponseFactory.composeGroup yields for that composer
 * with a per-variant integer key.
 */
package app.feed3;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ComposableLambdaFactory implements Function2 {
    public static final ComposableLambdaFactory primary = new ComposableLambdaFactory(0);
    public static final ComposableLambdaFactory secondary = new ComposableLambdaFactory(1);
    public final int variant;

    public ComposableLambdaFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 uses the first key; every other variant, including the secondary instance's 1,
        // falls to default and uses the second.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                return ResultFailures.ResponseFactory.composeGroup((Composer) composer, -1466963881, 0, false);
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                return ResultFailures.ResponseFactory.composeGroup((Composer) composer2, -1028129984, 0, false);
        }
    }
}
