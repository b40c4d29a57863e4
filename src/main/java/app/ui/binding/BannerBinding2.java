/*
 * Holds a root layout and its title text view exactly as passed in; nothing is inflated, looked up
 * or checked.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerBinding2 {
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;

    public BannerBinding2(ConstraintLayout root, AppCompatTextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }
}
