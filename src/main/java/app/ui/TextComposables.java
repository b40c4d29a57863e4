package app.ui;

import f1.e_2;

/**
 * Wraps the drop-down item renderer once as a shared lambda.
 */
public abstract class TextComposables {
    public static final e_2 textLambda;

    static {
        ItemContent dropDown = ItemContent.dropDownItemContent;
        textLambda = new e_2(dropDown, false, 570866567);
    }
}
