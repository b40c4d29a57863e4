package app.ui.callbacks2;

/**
 * Holds a single shared composable lambda instance so callers reuse it instead of allocating a new
 * one.
 */
public abstract class TertiaryComposableHolder {
    public static final f1.e_2 tertiaryLambda = new f1.e_2(ComposableContentLambda.TERTIARY, false, -205504889);
}
