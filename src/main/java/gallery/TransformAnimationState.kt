package gallery

/**
 * Where a shown image's zoom animation starts and ends (BannerHost kind 27 interpolates its scale and packed offset
 * exactly as kind 4 does with [app.ui.ImageDisplayState]); guess: the same state under the gallery's name.
 */
typealias TransformAnimationState = app.ui.ImageDisplayState
