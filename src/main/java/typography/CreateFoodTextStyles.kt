package typography

import androidx.compose.ui.text.TextStyle
import unnamed.AppTypography

// The create-food screen's text styles, read as TextStyle.fieldText and so on; they are the app's
// typography roles (AppTypography) under the names that screen gives them.

/** The text of a tip bubble. */
val TextStyle.Companion.bubbleText: TextStyle get() = AppTypography.caption()

/** A form field's value, placeholder, supporting text and suffix. */
val TextStyle.Companion.fieldText: TextStyle get() = AppTypography.input()

/** The title of a collapsible form section. */
val TextStyle.Companion.sectionTitle: TextStyle get() = AppTypography.section()

/** The label of a selectable chip. */
val TextStyle.Companion.chipLabel: TextStyle get() = AppTypography.label()
