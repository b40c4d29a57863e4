package app.ui

import imageviewer.ImageTransformState

/**
 * The image state that FadeOutAndClear animates away: it hands it to ComposeLambda's kind 3, which
 * reads it as an [ImageTransformState] (offset and scale shrink to zero), so it is that class.
 */
typealias CalendarColors = ImageTransformState
