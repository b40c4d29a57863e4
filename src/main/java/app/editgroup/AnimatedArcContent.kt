package app.editgroup

import android.net.Uri

/** The photo picked to crop; null once it is cropped or dropped. */
data class AnimatedArcContent(val photoToCrop: Uri?) : NutritionScoreAction

/** [AnimatedArcContent] under the name the view model handles it by. */
typealias SetPhotoToCrop = AnimatedArcContent
