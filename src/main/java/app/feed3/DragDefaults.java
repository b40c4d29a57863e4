package app.feed3;

import f1.e_2;

/**
 * Holds two shared composable lambda wrappers built once at class load.
 */
public abstract class DragDefaults {
    public static final e_2 postShareLambda = new e_2(PostShareLambda.PLACEHOLDER_LAMBDA, false, 588509915);
    public static final e_2 postShareItemLambda = new e_2(PostShareItemLambda.INSTANCE, false, 1651845799);
}
