/*
 * Derives a bar chart's paddings and colors from a LineConfig when constructed. Four size fields
 * of the config go through the density object's o0, and each optional color falls back to the
 * config's base color when it is null. The label color also depends on the system dark theme, read
 * through the Composer, so construction has to happen inside composition.
 */
package app.chart2;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.DarkThemeKt;

public final class BarChartStyle {
    public final long backgroundColor;
    public final long borderColor;
    public final float bottomPadding;
    public final float leftPadding;
    public final long labelColor;
    public final float rightPadding;
    public final float topPadding;
    public final long trackColor;

    public BarChartStyle(l2.c_2 density, LineConfig lineConfig, Composer composer) {
        // The paddings reuse LineConfig's dot and halo sizes, each passed through density.o0.
        this.topPadding = density.o0(lineConfig.dotRadius);
        this.bottomPadding = density.o0(lineConfig.dotBorderWidth);
        this.leftPadding = density.o0(lineConfig.selectedDotRadius);
        this.rightPadding = density.o0(lineConfig.selectionHaloRadius);

        long color = lineConfig.color;
        u1.s_2 dotColor = lineConfig.dotColor;
        // A null dot color falls back to lineConfig.color, and the same rule holds for the border
        // below.
        this.backgroundColor = dotColor != null ? dotColor.a : color;

        u1.s_2 dotBorderColor = lineConfig.dotBorderColor;
        this.borderColor = dotBorderColor != null ? dotBorderColor.a : color;

        u1.s_2 selectedDotColor = lineConfig.selectedDotColor;
        // The track color prefers selectedDotColor, then dotColor; when both are null, color still
        // holds lineConfig.color from above.
        if (selectedDotColor != null) {
            color = selectedDotColor.a;
        } else if (dotColor != null) {
            color = dotColor.a;
        }
        this.trackColor = color;

        u1.s_2 selectionHaloColor = lineConfig.selectionHaloColor;
        long haloColor = selectionHaloColor != null ? selectionHaloColor.a : lineConfig.color;
        // The halo color, or the base color when it is unset, goes to u1.s_2.c with 0.4 in dark
        // theme and 0.2 otherwise.
        float alpha = DarkThemeKt.isSystemInDarkTheme(composer, 0) ? 0.4f : 0.2f;
        this.labelColor = u1.s_2.c(haloColor, alpha);
    }
}
