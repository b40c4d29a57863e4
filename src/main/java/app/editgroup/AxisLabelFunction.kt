package app.editgroup

import android.net.Uri

/** The group's new (cropped) photo. */
data class AxisLabelFunction(val photo: Uri?) : NutritionScoreAction
