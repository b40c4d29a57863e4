package app.permission.ui;

import f1.e_2;

public abstract class PermissionComposables {
    public static final e_2 tertiaryPage;

    static {
        ContentLambda tertiaryLambda = ContentLambda.TertiaryPage;
        // Wraps the TertiaryPage lambda with its own fixed key.
        tertiaryPage = new e_2(tertiaryLambda, false, 862746545);
    }
}
