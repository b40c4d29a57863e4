package app.ui.dimens;

import androidx.compose.ui.unit.TextUnitKt;


/**
 * Shared text, spacing, icon and animation sizes; never instantiated, only read through its static
 * fields.
 */
abstract public class Dimens {


    final public static float buttonTextSize;
    final public static float chipTextSize = 11;
    final public static float bodyTextSize = 19;
    final public static float headerTextSize = 20;
    final public static float labelTextSize = 20;
    final public static float titleTextSize = 18;
    final public static float captionTextSize = 6;
    final public static float smallSpacing = 7;
    final public static float iconSize = 16;
    final public static float largeIconSize = 32;
    final public static float thinBorderWidth = 5;
    final public static long shortAnimationDuration = TextUnitKt.getSp(20);
    final public static long mediumAnimationDuration = TextUnitKt.getSp(13);

    static {
        // Assigned here rather than inline, so button text always matches iconSize, 16.
        buttonTextSize = iconSize;
    }
}
