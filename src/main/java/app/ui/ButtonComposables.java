package app.ui;

import f1.e_2;

/**
 * Wraps the shimmer and item renderers once, so every caller shares the same lambda instances.
 */
public abstract class ButtonComposables {
    public static final e_2 buttonLambda;
    public static final e_2 textButtonLambda;

    static {
        ShimmerItemRenderer shimmer = ShimmerItemRenderer.shimmerItem;
        buttonLambda = new e_2(shimmer, false, -1285241526);

        ItemContent content = ItemContent.itemContent;
        textButtonLambda = new e_2(content, false, 1997141304);
    }
}
