package platform

/** The soft keyboard's controller (hide/show), as a text field's default IME Done action hides it: Compose's SoftwareKeyboardController. */
typealias KeyboardControl = androidx.compose.ui.platform.SoftwareKeyboardController
