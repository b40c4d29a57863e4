package checks

import androidx.fragment.app.Fragment

/** The open-state check of the app's bottom sheets (BaseBottomSheet.onCreateDialog). */
object Preconditions {

    /**
     * Guess: a sheet opens fully expanded when its content is taller than half the screen, so that
     * a collapsed sheet would start with part of it cut off.
     */
    fun shouldExpand(sheet: Fragment): Boolean {
        val content = sheet.view ?: return false
        return content.height > sheet.resources.displayMetrics.heightPixels / 2
    }
}
