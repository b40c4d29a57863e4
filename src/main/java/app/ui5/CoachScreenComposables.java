package app.ui5;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holders for composable singletons, each built once with a fixed key.
 */
public abstract class CoachScreenComposables {

    public static final ComposableLambda screen = new ComposableLambda(SlotContent.screenContent, false, 676539503);

    static {
        // Built only for its construction; the instance is not kept.
        new ComposableLambda(SlotContent.screenExtraContent, false, 193702898);
    }
}
