/*
 * Pairs a ConstraintLayout root with one other view, both kept in final fields set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerHelper {
    public final ConstraintLayout rootLayout;
    public final View contentView;

    public BannerHelper(
        ConstraintLayout rootLayout,
        View contentView
    ) {
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }
}
