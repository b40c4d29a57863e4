/*
 * Keeps the focused meal-log input visible above the soft keyboard. On each global layout pass of
 * a resumed sheet, it compares the visible window bottom with the root height to detect the
 * keyboard. If the focused field's bottom edge falls below the visible area minus 50 dp, the
 * sheet's scroll view smooth-scrolls to the field's top.
 */
package app.nutrition.tasks

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.EditText
import app.notifications4.dpToPxInt
import app.notifications4.isFragmentResumed
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood

class KeyboardScrollListener(
    private val sheet: TallariaLogItemsBottomSheet,
    private val editText: EditTextToLogFood,
    private val logIndex: Int,
    private val meal: Meal
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Layout callbacks that arrive while the sheet is not resumed are ignored.
        if (!sheet.isFragmentResumed()) return

        val rect = Rect()
        editText.getWindowVisibleDisplayFrame(rect)

        val screenHeight = editText.rootView.height
        val keypadHeight = screenHeight - rect.bottom

        // Umbral para detectar el teclado
        val isKeyboardVisible = keypadHeight > screenHeight * 0.15

        // The keyboard counts as open when more than 15% of the root height is hidden. For
        // example, a 2000 px root with a visible bottom of 1200 px hides 800 px, which is above
        // the 300 px threshold.
        if (isKeyboardVisible) {

            println("open keyboard $logIndex")
            meal.mealTypeModel.id
            val currentFocus = editText.findFocus()

            if (currentFocus is EditText) {
                // Obtener la posición del EditText en la ventana
                val editTextPosition = IntArray(2)

                currentFocus.getLocationInWindow(editTextPosition)
                val parentTop = editTextPosition[1]

                currentFocus.getLocationInWindow(IntArray(2))
                currentFocus.height
                val rectEdit = Rect()
                currentFocus.getWindowVisibleDisplayFrame(rectEdit)

                currentFocus.rootView.height

                val editTextBottom = parentTop + currentFocus.height

                // Altura visible del ScrollView (excluyendo el teclado)
                val visibleHeight =
                    rectEdit.bottom - dpToPxInt(50) //extraspace for keyboard

                println("editTextBottom $editTextBottom rectBottom ${rectEdit.bottom}" + " ")
                if (editTextBottom > visibleHeight) { //comprabodemos si el ettext no esta ya visible
                    val bin = sheet.binding!!
                    // The scroll is queued on the scroll view instead of running inside the layout
                    // callback. parentTop is the field's window y coordinate, used as the scroll
                    // offset.
                    bin.scrollView.post {
                        bin.scrollView.smoothScrollTo(0, parentTop)
                    }
                }
            }
        }
    }

}
