package unnamed

import androidx.compose.ui.text.TextStyle

/** [AppTypography.buttonTextStyle] as the value the progress screen's photo button copies its style from. */
val buttonTextStyle: TextStyle get() = AppTypography.buttonTextStyle()
