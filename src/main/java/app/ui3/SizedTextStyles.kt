package app.ui3

import androidx.compose.ui.text.TextStyle
import unnamed.TextStyles

/*
 * The sized text styles of unnamed.TextStyles in the property form that this package's screens
 * read (the app's primary, secondary and tertiary fonts at the size in the name).
 */
val primary16: TextStyle get() = TextStyles.primary16()
val secondary14: TextStyle get() = TextStyles.secondary14()
val secondary15: TextStyle get() = TextStyles.secondary15()
val secondary18: TextStyle get() = TextStyles.secondary18()
val tertiary20: TextStyle get() = TextStyles.tertiary20()
val tertiary28: TextStyle get() = TextStyles.tertiary28()
val tertiary17LineHeight: TextStyle get() = TextStyles.tertiary17LineHeight()
