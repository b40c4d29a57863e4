package app.ui;

import f1.e_2;

/**
 * Holds the placeholder renderer wrapped as a single cached lambda.
 */
public abstract class IconComposables {
    public static final e_2 iconLambda;

    static {
        ShimmerItemRenderer placeholder = ShimmerItemRenderer.placeholderItem;
        iconLambda = new e_2(placeholder, false, -158563413);
    }

}
