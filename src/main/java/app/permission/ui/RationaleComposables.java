package app.permission.ui;

import f1.e_2;

/**
 * Holds the two rationale pages as static wrappers, built once when the class loads.
 */
public abstract class RationaleComposables {
    public static final e_2 primaryPage;
    public static final e_2 secondaryPage;

    static {
        ContentLambda primaryLambda = ContentLambda.PrimaryPage;
        // Each wrapper gets its own fixed key; reusing a key for another lambda would make the two
        // indistinguishable.
        primaryPage = new e_2(primaryLambda, false, 778115054);
        ContentLambda secondaryLambda = ContentLambda.SecondaryPage;
        secondaryPage = new e_2(secondaryLambda, false, 537849573);
    }
}
