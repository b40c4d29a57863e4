package app.nutrition.tasks

import android.widget.TextView
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog

/**
 * The bullet watcher's form of [TallariaLogItemsBottomSheet.setTextWithoutListener], called on the
 * sheet: sets [text] on the box without firing [textWatcher] and syncs the meal's draft.
 */
fun TallariaLogItemsBottomSheet.setTextWithoutWatcher(
    text: String,
    foodEditText: EditTextToLogFood,
    textWatcher: BulletTextWatcher,
    tvClearLog: TextView,
    meal: MealLog,
) = TallariaLogItemsBottomSheet.setTextWithoutListener(this, text, foodEditText, textWatcher, tvClearLog, meal)
