package app.pending

import app.ui.SharedImageViewerItem

/**
 * The image the group screen shows fullscreen: the viewer item, which viewer and shape it gets
 * ([type]), and the aspect ratio used to size it.
 */
data class FullscreenImage(
    val image: SharedImageViewerItem,
    val type: FullscreenImageType,
    val aspectRatio: Float,
)

/**
 * Where a fullscreen image of the group screen comes from. Comment images use their own viewer;
 * the group avatar is drawn as a circle and cropped to fill; post images keep rounded corners.
 */
enum class FullscreenImageType {
    Comment,
    GroupAvatar,
    Post,
}
