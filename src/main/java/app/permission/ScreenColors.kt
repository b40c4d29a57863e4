package app.permission

import androidx.compose.ui.graphics.Color

/**
 * The colours that the app's own Compose screens draw with in one theme: [LightColors] for a light
 * background, [DarkColors] for a dark one. Screens name the same role in several ways (textColor,
 * primaryText, onSurface ...): each name below reads one of the base colours.
 */
open class ScreenColors(
    val background: Color,
    /** Cards, sheets, inputs and secondary buttons. */
    val surface: Color,
    val primaryText: Color,
    val secondaryText: Color,
    /** The app's accent: selected items, sliders, primary buttons and links. */
    val accent: Color,
    /** Text and icons drawn on [accent]. */
    val onPrimary: Color,
    /** The inactive part of sliders and switches. */
    val track: Color,
    val divider: Color,
    val selectedBackground: Color,
) {
    val textColor: Color get() = primaryText
    val textPrimary: Color get() = primaryText
    val titleText: Color get() = primaryText
    val onSurface: Color get() = primaryText
    fun getPrimaryTextColor(): Color = primaryText

    val accentColor: Color get() = accent
    val primary: Color get() = accent
    val link: Color get() = accent
    val primaryButton: Color get() = accent
    val buttonContainer: Color get() = accent
    val selectedBorder: Color get() = accent

    val cardColor: Color get() = surface
    val cardBackground: Color get() = surface
    val surfaceContainer: Color get() = surface
    val sheetBackground: Color get() = surface
    val inputBackground: Color get() = surface
    val inverseOnSurface: Color get() = surface
    val secondaryButton: Color get() = surface

    val trackBackground: Color get() = track
    /** The inactive part of a slider's track, in the call form plan2's ContentLambda uses. */
    fun inactiveColor(): Color = track
    val thumb: Color get() = Color.White
    val border: Color get() = divider
    val dividerColor: Color get() = divider
    val backgroundColor: Color get() = background
    val trackColor: Color get() = track
    val buttonBackground: Color get() = accent
    val sectionTitle: Color get() = secondaryText
    val iconTint: Color get() = secondaryText
    val badgeBackground: Color get() = selectedBackground

    /** Quick-record status colours: a bad, an acceptable and a great day. */
    val badRecordColor: Color get() = Color(0xFFD82626)
    val okRecordColor: Color get() = Color(0xFFD87F26)
    val greatRecordColor: Color get() = Color(0xFF26D844)

    /** The switch thumb (the plan configuration's planner switch): [thumb]. */
    val thumbColor: Color get() = thumb

    /** The custom serving sheet's title, labels and field text (UiLambda, as palette.AppColors): [primaryText]. */
    fun textColor(): Color = primaryText

    /** The outline of the custom serving sheet's fields (UiLambda): [border]. */
    fun borderColor(): Color = border

    /** The custom serving rows' name and edit icon (AnimatedServingContent, as theme.AppColors): [primaryText]. */
    fun contentColor(): Color = primaryText

    /** The line between the custom serving rows (AnimatedServingContent): [divider]. */
    fun dividerColor(): Color = divider

    /** The dropdown menu's background (ComposeContentLambda3, as theme.AppPalette): [surface]. */
    fun surfaceColor(): Color = surface
}

/** Dark text on light backgrounds. */
object LightColors : ScreenColors(
    background = Color(0xFFFFFFFF),
    surface = Color(0xFFF4F4F6),
    primaryText = Color(0xFF1C1C1E),
    secondaryText = Color(0xFF6E6E73),
    accent = Color(0xFF1E9E68),
    onPrimary = Color(0xFFFFFFFF),
    track = Color(0xFFDDDDE2),
    divider = Color(0xFFE0E0E5),
    selectedBackground = Color(0xFFE3F5EC),
)

/** Light text on dark backgrounds. */
object DarkColors : ScreenColors(
    background = Color(0xFF121214),
    surface = Color(0xFF1E1E22),
    primaryText = Color(0xFFF2F2F7),
    secondaryText = Color(0xFFA1A1A8),
    accent = Color(0xFF3DD598),
    onPrimary = Color(0xFF0B2A1D),
    track = Color(0xFF3A3A40),
    divider = Color(0xFF2C2C32),
    selectedBackground = Color(0xFF1F3A2E),
)
