/*
 * Builds default sizing and badge text values. createSizes fills each argument whose $changed bit
 * is set with a fixed default and may call createStyle for the badge style, which derives a 9 sp
 * text from primary12 when its own 0x80 bit is set.
 */
package app.feed2;

import androidx.compose.ui.text.TextStyle;
import app.ui.TextStyleCopies;

import unnamed.TextStyles;
import androidx.compose.ui.unit.TextUnitKt;

public final class ComponentDefaults {
    // Bits of $changed select which arguments fall back to their defaults.
    public static FeedUiState createSizes(
            float regularSize,
            float largeSize,
            float compactSize,
            RankBadgeStyle badgeStyleMediumText,
            int $changed) {
        // Example: $changed 0x5 sets regularSize to 36 and compactSize to 28 but keeps the
        // largeSize the caller passed.
        if (($changed & 0x1) != 0) {
            regularSize = 36;
        }
        if (($changed & 0x2) != 0) {
            largeSize = 52;
        }
        if (($changed & 0x4) != 0) {
            compactSize = 28;
        }
        // These three values are fixed and do not depend on $changed.
        float cornerRadius = (float) 1.5;
        float iconSize = (float) 1.4;
        float spacing = 2;
        if (($changed & 0x40) != 0) {
            // The 255 passed here has bit 0x80 set, so this path always gets the derived 9 sp
            // style and never the null argument.
            badgeStyleMediumText = createStyle(null, 255);
        }
        return new FeedUiState(
                regularSize,
                largeSize,
                compactSize,
                cornerRadius,
                iconSize,
                spacing,
                badgeStyleMediumText);
    }

    public static RankBadgeStyle createStyle(TextStyle style, int $changed) {
        float f1 = 12;
        float f2 = (float) 1.1;
        float f3 = (float) 1.1;
        float f4 = (float) 1.1;
        float f5 = 14;
        float f6 = 14;
        float f7 = 4;

        TextStyle textStyle;
        if (($changed & 0x80) != 0) {
            TextStyle defaultStyle = TextStyle.Companion.getDefault();
            textStyle = TextStyleCopies.copy(TextStyles.primary12(), 0L, TextUnitKt.getSp(9), null, null, 0L, null, 0, 0L, null, null,
                    16777213);
        } else {
            // With bit 0x80 clear, the caller's style is used exactly as given, including null.
            textStyle = style;
        }

        return new RankBadgeStyle(f1, f2, f3, f4, f5, f6, f7, textStyle);
    }
}
