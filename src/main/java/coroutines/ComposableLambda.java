/*
 * Stateless function that unboxes its changed argument and returns
 * ResponseFactory.createComposableLambda for the composer with fixed arguments.
 */
package coroutines;

import ResultFailures.ResponseFactory;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    /**
     * One shared instance serves all callers.
     */
    public static final ComposableLambda instance = new ComposableLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        return ResponseFactory.createComposableLambda((Composer) $composer, -561486207, 0, false);
    }
}
