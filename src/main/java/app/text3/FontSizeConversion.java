package app.text3;

import com.facebook.appevents.m_2;
import ui.density.DimensionConverter;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class FontSizeConversion {
    public static final long defaultFontSize = TextUnitKt.getSp(14);

    /**
     * Multiplies an em value by a font size, using the default font size when the
     * font size's unit is unspecified.
     *
     * @throws IllegalArgumentException the em value is not in em
     * @throws IllegalStateException the font size is in em
     */
    public static final long emToPx(long multiplier, long ffontSize) {
        // ffontSize must be in em and multiplier must not be. Otherwise the method throws.
        if (!DimensionConverter.isEm(ffontSize)) {
            throw new IllegalArgumentException("The multiplier must be in em, but was " + (Object) DimensionConverter.rawValue(ffontSize) + ".");
        } else if (DimensionConverter.isEm(multiplier)) {
            throw new IllegalStateException("Cannot convert Em to Px when style.fontSize is Em (" + DimensionConverter.rawValue(ffontSize) + "). Please declare the style.fontSize with Sp units instead.");
        } else {
            // Selects the unit bits, 32–39. When the multiplier's unit bits are zero, the unit and
            // value of defaultFontSize are used instead.
            long unit = 0xFFL << 32;
            if ((multiplier & unit) == 0) {
                m_2.x(defaultFontSize);
                return m_2.U(unit & defaultFontSize, DimensionConverter.floatValue(ffontSize) * DimensionConverter.floatValue(defaultFontSize));
            } else {
                m_2.x(multiplier);
                // The result keeps the multiplier's unit. For example 2 em with a multiplier value
                // of 16 gives 32 in that unit.
                return m_2.U(multiplier & unit, DimensionConverter.floatValue(ffontSize) * DimensionConverter.floatValue(multiplier));
            }
        }

    }
}
