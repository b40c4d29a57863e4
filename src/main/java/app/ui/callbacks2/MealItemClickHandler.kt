package app.ui.callbacks2

import androidx.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The database tab's observer of a whole recent meal added to [planMeal] (MealSelectionHandler, kind
 * 1): on success the day's record it answers is shown, and the list is redrawn 300 ms later, as
 * the single-item pick's callback (ComposeCallback kind 6) does. Guess: no message is shown here,
 * since nothing names one for a whole meal.
 */
class MealItemClickHandler(
    private val fragment: DatabaseFragment,
    private val planMeal: Meal,
    private val selectedMeal: Meal,
    private val targetMeal: Meal,
    private val recyclerView: RecyclerView,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val response = value as? Response<*> ?: return
        if (response is Response.Success<*>) {
            val record = response.data as? DailyRecord
            if (record != null) fragment.getDailyRecordViewModel().updateDailyRecord(record)
            Handler(Looper.getMainLooper()).postDelayed({ recyclerView.adapter?.notifyDataSetChanged() }, 300L)
        }
    }
}
