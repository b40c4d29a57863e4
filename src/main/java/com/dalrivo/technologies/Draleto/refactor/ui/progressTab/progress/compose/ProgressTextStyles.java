/*
 * Builds three text styles once when the class loads, each 14 sp with a different Roboto Condensed
 * face: medium for the title, regular for the body and light for the label. headerStyle and
 * baseTextStyle refer to the same objects as the title and body styles, so changing which style
 * either points to happens only here.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.text.TextStyle;
import layout.Fonts;
import layout.TextComposables;

import com.dalrivo.technologies.Draleto.R;

/** Text styles of the progress screen, all at size 14. */
public abstract class ProgressTextStyles {
    public static final TextStyle BODY_TEXT_STYLE;
    public static final TextStyle LABEL_TEXT_STYLE;

    public static final TextStyle TITLE_TEXT_STYLE;

    /** The section header style (progressEntryHeader), the medium face: {@link #TITLE_TEXT_STYLE}. */
    public static final TextStyle headerStyle;

    /** The plain text the widgets copy with their own size and colour: {@link #BODY_TEXT_STYLE}. */
    public static final TextStyle baseTextStyle;

    static {
        FontFamily fontFamily =
                FontFamilyKt.FontFamily(
                        Fonts.font(R.font.roboto_condensed_medium));
        // Each style computes its own size value, so one can be changed without touching the
        // others.
        long fontSize = TextUnitKt.getSp(14);
        TITLE_TEXT_STYLE = TextComposables.textStyle(0L, fontSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777181);
        FontFamily fontFamily2 =
                FontFamilyKt.FontFamily(
                        Fonts.font(R.font.roboto_condensed_regular));
        long fontSize2 = TextUnitKt.getSp(14);
        BODY_TEXT_STYLE = TextComposables.textStyle(0L, fontSize2, null, fontFamily2, 0L, null, 0, 0, 0L, null, null, 16777181);
        FontFamily fontFamily3 =
                FontFamilyKt.FontFamily(
                        Fonts.font(R.font.roboto_condensed_light));
        long fontSize3 = TextUnitKt.getSp(14);
        LABEL_TEXT_STYLE = TextComposables.textStyle(0L, fontSize3, null, fontFamily3, 0L, null, 0, 0, 0L, null, null, 16777181);
        // These assignments must come after the ones above; placed earlier, they would copy null,
        // because static reference fields start as null.
        headerStyle = TITLE_TEXT_STYLE;
        baseTextStyle = BODY_TEXT_STYLE;
    }
}
