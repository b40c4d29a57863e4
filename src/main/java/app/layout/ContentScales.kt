package app.layout

import androidx.compose.ui.layout.ContentScale

/** Content scales under the names that compiled-form callers (ContentRenderer2's weight photo) use. */
object ContentScales {
    /**
     * The scale of a photo drawn into a fixed clipped box (the 130 x 184 weight photo). Guess:
     * ContentScale.Crop, the scale the app's other fixed-size photos use.
     */
    val standard: ContentScale get() = ContentScale.Crop

    /** Image's default content scale, ContentScale.Fit ([ContentScale.Companion.DEFAULT]), for Java callers (SwitchComposeLambda). */
    @JvmField
    val DEFAULT: ContentScale = ContentScale.Fit
}
