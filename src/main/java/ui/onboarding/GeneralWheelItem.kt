/*
 * Row for the height and weight wheels; WheelAdapter binds only its text.
 */
package ui.onboarding

import android.graphics.Bitmap

data class GeneralWheelItem(
    val id: String,
    val icon: Bitmap? = null,
    val text: String,
    val textSize: Int = 20,
    val isStart: Boolean = false
)
