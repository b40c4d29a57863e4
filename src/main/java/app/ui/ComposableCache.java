package app.ui;

import f1.e_2;

/**
 * Builds the cached composable lambdas once, in class initialization.
 */
public abstract class ComposableCache {

    public static final e_2 composableLambda;

    static {
        ItemContent spacer = ItemContent.spacerContent;
        // This instance is created and dropped without being stored, so only composableLambda is
        // kept.
        new e_2(spacer, false, 203549153);

        EmptyComposable empty = EmptyComposable.INSTANCE;
        composableLambda = new e_2(empty, false, 2050571758);
    }
}
