/*
 * Pairs a ConstraintLayout root with one content view, both kept in final fields assigned once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LineChartData {
    public final ConstraintLayout rootLayout;
    public final View contentView;

    public LineChartData(
        ConstraintLayout rootLayout,
        View contentView
    ) {
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }
}
