package app.ui.callbacks2;

/**
 * Holds a single shared composable lambda instance so callers reuse it instead of allocating a new
 * one.
 */
public abstract class PrimaryComposableHolder {
    public static final f1.e_2 primaryLambda = new f1.e_2(ComposableContentLambda.PRIMARY, false, -1893601563);
}
