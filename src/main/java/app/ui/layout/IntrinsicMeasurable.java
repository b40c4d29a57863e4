/*
 * Lets a layout node answer intrinsic width and height queries by reusing its ordinary measure
 * method. Each default wraps the child measurable in an IntrinsicRequest tagged min or max and
 * width or height. It then builds a MeasureScopeAdapter from the LayoutHost and its layout
 * direction, and packs the given size into constraints through ConstraintsFactory. Finally it
 * reads one dimension of the resulting MeasureResult, so only measure has to be implemented.
 */
package app.ui.layout;

import androidx.compose.ui.node.DelegatableNode;
import measure.IntrinsicRequest;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import measure.MeasureScopeAdapter;

import ui.density.ConstraintsFactory;

public interface IntrinsicMeasurable extends DelegatableNode {

    /**
     * All four intrinsic defaults route through this one method, so the size of its result is what
     * they report.
     */
    MeasureResult measure(MeasureScope modifier, Measurable measurable, long measureConstraints);

    default int maxIntrinsicWidth(LayoutHost owner, Measurable measurable, int width) {
        IntrinsicRequest request = new IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width, 2);
        MeasureScopeAdapter scopeAdapter = new MeasureScopeAdapter(owner, owner.getLayoutDirection());
        // Width queries pass the given width as the second ConstraintsFactory argument and return
        // getWidth. The min variant differs only in using IntrinsicMinMax.Min.
        long constraints = ConstraintsFactory.create(0, width, 7);
        return this.measure(scopeAdapter, request, constraints).getWidth();
    }

    default int minIntrinsicWidth(LayoutHost owner, Measurable measurable, int width) {
        IntrinsicRequest request = new IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width, 2);
        MeasureScopeAdapter scopeAdapter = new MeasureScopeAdapter(owner, owner.getLayoutDirection());
        long constraints = ConstraintsFactory.create(0, width, 7);
        return this.measure(scopeAdapter, request, constraints).getWidth();
    }

    default int maxIntrinsicHeight(LayoutHost owner, Measurable measurable, int height) {
        IntrinsicRequest request = new IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height, 2);
        MeasureScopeAdapter scopeAdapter = new MeasureScopeAdapter(owner, owner.getLayoutDirection());
        // Height queries put the size in the first argument instead and read getHeight, so the
        // reported value comes from the height of the result.
        long constraints = ConstraintsFactory.create(height, 0, 13);
        return this.measure(scopeAdapter, request, constraints).getHeight();
    }

    default int minIntrinsicHeight(LayoutHost owner, Measurable measurable, int height) {
        IntrinsicRequest request = new IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height, 2);
        MeasureScopeAdapter scopeAdapter = new MeasureScopeAdapter(owner, owner.getLayoutDirection());
        long constraints = ConstraintsFactory.create(height, 0, 13);
        return this.measure(scopeAdapter, request, constraints).getHeight();
    }
}
