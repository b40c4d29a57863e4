package app.permission

/**
 * Listener of [KeyboardHeightProviderWithOutActivity]: told the soft keyboard's height in pixels
 * each time it changes (0 or a small value when the keyboard is closed).
 */
interface MenuCollector {
    fun onKeyboardHeightChanged(height: Int)
}
