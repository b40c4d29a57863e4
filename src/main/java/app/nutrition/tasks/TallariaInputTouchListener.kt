/*
 * Handles touches on a food-log input box. While the sheet's editing is off, a touch focuses the
 * box and puts the cursor at the end of its text.
 */
package app.nutrition.tasks

import android.view.MotionEvent
import android.view.View
import app.datastore.provider.AppUtils.focusAndSelectEnd
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood

internal class TallariaInputTouchListener(
    private val bottomSheet: TallariaLogItemsBottomSheet?,
    private val boxTallariaInput: EditTextToLogFood
) :
    View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        println("MOTION TOUCH EVENT")
        if (!bottomSheet!!.isEditingEnabled()) {
            focusAndSelectEnd(boxTallariaInput)
        }
        // Returning true consumes every touch, so the view's own touch handling never runs.
        return true
    }
}
