package app.follow.ui

import app.ui.SharedImageViewerItem

/**
 * An image picked on the profile detail screen, together with its source and its width-to-height
 * ratio for layout.
 */
data class ProfileDetailSelectedImage(
    val item: SharedImageViewerItem,
    val source: ProfileSource,
    val aspectRatio: Float,
    /** How the viewer shows the image (StateSetterLambda rounds its corners less in [SelectedImageMode.FULL_SCREEN]); null when not set. */
    val mode: SelectedImageMode? = null,
)
