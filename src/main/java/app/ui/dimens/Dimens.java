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
    /**
     * The corner radius of cards and bordered boxes, in dp (ArcDrawLambda's borders, the cards of
     * AppComposablesKt). Guess: 20, the card corner that AppComposablesKt uses beside it.
     */
    final public static float cornerRadius = 20;
    /** The base unit of the sizes above, in dp (read by ArcDrawLambda's constructor). Guess: 1. */
    final public static float baseSize = 1;
    /**
     * The empty space under the last row of the progress bottom sheet (ProgressSheetContentLambda),
     * in dp. Guess: 24, a little more than the sheet's row gaps.
     */
    final public static float bottomSpacing = 24;
    /** The side padding of the progress cards' banner (CardContentLambda), in dp. Guess: 16, as screenPadding. */
    final public static float screenHorizontal = 16;
    /** The space above the progress cards' banner (CardContentLambda), in dp. Guess: 16, as sectionGap. */
    final public static float sectionTop = 16;
    /**
     * The vertical padding of a planner food row (PlannerFoodItems), as a Dp. Guess: smallSpacing,
     * the small gap used beside it.
     */
    final public static androidx.compose.ui.unit.Dp itemVerticalPadding = DimensDp.boxedDp(smallSpacing);

    /** The body text size of meal cards (MealComposables' macros row), as a TextUnit. Guess: bodyTextSize sp. */
    final public static androidx.compose.ui.unit.TextUnit TextSizeBody = DimensDp.boxedSp(bodyTextSize);
    /** The title text size of meal cards (MealComposables), as a TextUnit. Guess: titleTextSize sp. */
    final public static androidx.compose.ui.unit.TextUnit TextSizeTitle = DimensDp.boxedSp(titleTextSize);
    /** The large horizontal padding of a meal card row, as a Dp. Guess: 16 dp. */
    final public static androidx.compose.ui.unit.Dp LargePadding = DimensDp.boxedDp(16);
    /** The medium padding around and inside a meal card, as a Dp. Guess: 8 dp. */
    final public static androidx.compose.ui.unit.Dp MediumPadding = DimensDp.boxedDp(8);
    /** The small corner radius of a meal card's top corners, as a Dp. Guess: 8 dp. */
    final public static androidx.compose.ui.unit.Dp CornerRadiusSmall = DimensDp.boxedDp(8);
    /** The space above a meal card's top elements, as a Dp. Guess: smallSpacing. */
    final public static androidx.compose.ui.unit.Dp TopElementsPadding = DimensDp.boxedDp(smallSpacing);
    /** The space above a meal card's macros summary row, as a Dp. Guess: smallSpacing. */
    final public static androidx.compose.ui.unit.Dp SummaryTopSpacing = DimensDp.boxedDp(smallSpacing);
    /** The space below a meal card's macros summary row, as a Dp (3 dp are taken off it). Guess: 8 dp. */
    final public static androidx.compose.ui.unit.Dp SummaryBottomSpacing = DimensDp.boxedDp(8);
    /** The start inset of a screen-wide card (MealPlanBanner), as a Dp. Guess: 16 dp, as LargePadding. */
    final public static androidx.compose.ui.unit.Dp screenPadding = DimensDp.boxedDp(16);
    /** The narrower end inset of a card beside a compacted item (MealPlanBanner), as a Dp. Guess: 8 dp, as MediumPadding. */
    final public static androidx.compose.ui.unit.Dp compactPadding = DimensDp.boxedDp(8);
    /** The space above a screen-wide card (MealPlanBanner), as a Dp. Guess: smallSpacing. */
    final public static androidx.compose.ui.unit.Dp topPadding = DimensDp.boxedDp(smallSpacing);
    /** The side padding of a screen's content (NotesScreenKt, ComposeContentLambda), as a Dp. Guess: 16 dp, as screenPadding. */
    final public static androidx.compose.ui.unit.Dp horizontalPadding = DimensDp.boxedDp(16);
    /** The vertical gap between two sections of a screen (ComposeContentLambda), as a Dp. Guess: 16 dp. */
    final public static androidx.compose.ui.unit.Dp sectionGap = DimensDp.boxedDp(16);

    static {
        // Assigned here rather than inline, so button text always matches iconSize, 16.
        buttonTextSize = iconSize;
    }
}
