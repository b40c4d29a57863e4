package zalretec;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Builds one ComposableLambda when the class loads, wrapping the measureConfig content instance
 * under a fixed key with tracking off, and shares it statically.
 */
public abstract class ZalreTecHolder {
    public static final ComposableLambda measureConfig;

    static {
        ZalreTecHolder$measureConfig$1 content = ZalreTecHolder$measureConfig$1.INSTANCE;
        measureConfig = ComposableLambdaKt.composableLambdaInstance(1681934618, false, content);
    }
}
