package app.ui.callbacks2;

/**
 * Holds a single shared composable lambda instance so callers reuse it instead of allocating a new
 * one.
 */
public abstract class SecondaryComposableHolder {
    public static final f1.e_2 secondaryLambda = new f1.e_2(SecondaryComposableContent.INSTANCE, false, -210194065);
}
