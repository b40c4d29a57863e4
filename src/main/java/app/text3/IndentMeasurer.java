/*
 * Builds layout constraints whose minimum width follows a target line count. It uses the measured
 * height of one sample line and the extra height a second line adds. Both measurements are taken
 * on the first measureIndent call and cached in baseWidth and spacing, with NaN meaning not yet
 * measured.
 */
package app.text3;

import textlayout.TextDrawer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.unit.Constraints;
import ui.density.ConstraintsFactory;
import ui.density.FontResolver;
import androidx.compose.ui.unit.LayoutDirection;

public final class IndentMeasurer {
    public static IndentMeasurer cachedMeasurer;
    public final FontResolver resolver;
    public final LayoutDirection density;
    public final TextStyle fontFamily;
    public final TextMeasurer measurer;

    public float spacing;

    public final TextStyle typeface;

    public float baseWidth;

    public IndentMeasurer(LayoutDirection density, TextStyle fontFamily, FontResolver resolver, TextMeasurer measurer) {
        this.density = density;
        this.fontFamily = fontFamily;
        this.resolver = resolver;
        this.measurer = measurer;

        this.typeface = TextDrawer.resolveTypeface(fontFamily, density);
        // NaN makes the first measureIndent call measure and store both values; later calls reuse
        // them.
        this.spacing = Float.NaN;
        this.baseWidth = Float.NaN;
    }

    /**
     * For one line the incoming minimum width is kept. Otherwise it becomes round((targetLines -
     * 1) * spacing + baseWidth), limited to the range 0 to maxWidth; for example baseWidth 20,
     * spacing 18 and three lines give 56. The height bounds and maxWidth pass through unchanged.
     */
    public final long measureIndent(int targetLines, long constraints) {
        int width = 0;
        FontResolver fontResolver;
        float f = this.baseWidth;
        float f2 = this.spacing;
        // Measure one- and two-line sample text once and cache the results
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            String str = HeightSamples.singleLine;

            long nude = ConstraintsFactory.create(0, 0, 15);
            fontResolver = this.resolver;
            f = TextDrawer.layout(str, this.typeface, nude, fontResolver, this.measurer, null, 1, 96).height();
            String str2 = HeightSamples.doubleLine;
            long nude2 = ConstraintsFactory.create(0, 0, 15);
            // The extra height of a second line is the two-line height minus the one-line height
            // measured just above.
            f2 = TextDrawer.layout(str2, this.typeface, nude2, fontResolver, this.measurer, null, 2, 96).height() - f;
            this.baseWidth = f;
            this.spacing = f2;
        }
        if (targetLines == 1) {
            width = Constraints.minWidth(constraints);
        } else {
            int w = Math.round((targetLines - 1) * f2 + f);
            // A negative spacing could make the value negative, so it is raised to 0 before the
            // maxWidth limit is applied.
            if (w < 0) {
                w = 0;
            }
            int i = Constraints.maxWidth(constraints);
            width = w > i ? i : w;
        }

        int maxWidth = Constraints.maxWidth(constraints);
        return ConstraintsFactory.build(Constraints.minHeight(constraints), Constraints.maxHeight(constraints), width, maxWidth);
    }
}
