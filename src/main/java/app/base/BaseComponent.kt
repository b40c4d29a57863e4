package app.base

/**
 * The common parent of the app's plain helper components (BitmapBlur, BlurProvider); they use
 * nothing from it yet.
 */
open class BaseComponent
