/*
 * Animation listener that moves a sheet margin from startMargin toward 0 as the animator advances.
 * Each value is applied through the behavior's i_2 delegate, and the sheet view is then laid out
 * again.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.unit.fontscaling.MathUtils;

import com.facebook.appevents.i_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View sheetView;

    public MarginAnimator(SideSheetBehavior sheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int startMargin, View view) {
        this.behavior = sheetBehavior;
        this.params = marginLayoutParams;
        this.startMargin = startMargin;
        this.sheetView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        i_2 delegate = this.behavior.a;
        int interpolate = MathUtils.interpolate(valueAnimator.getAnimatedFraction(), this.startMargin, 0);
        // p0 receives the params; when the delegate is an EdgeStrategy, this sets leftMargin or
        // rightMargin depending on its edge.
        delegate.p0(
                this.params,
                interpolate
        );
        // Changing fields of the layout params does not trigger a layout pass by itself, so the
        // view has to request one before the new margin shows.
        this.sheetView.requestLayout();
    }
}
