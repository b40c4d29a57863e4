/*
 * Handles the save tap of the quick-item sheet: mode 0 builds a new quick item from the input
 * fields, and any other mode rewrites the fragment's current quick item in place. Both paths
 * require calories, hand the item to the primary view model, observe the returned live data to
 * update the fragment, then hide the keyboard.
 */
package app.meal.fragment

import android.graphics.Color
import android.view.View
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import dates.getDataBaseDate
import app.notifications4.hideKeyboard
import app.livedata.observeData as observeResult
import numbers.parseDoubleOrNull
import kotlin.math.roundToInt

/* mode 0 adds a new quick item, any other mode saves the edited one */
class SaveItemClickListener(
    private val fragment: QuickItemBottomSheet,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        /* ----- add mode ----- */
        if (mode == 0) {

            /* 1. validation */
            if (fragment.binding!!.caloriesInput.text.toString().isEmpty()) {
                // Empty calories turn the hint red and return at once, so nothing is saved and the
                // keyboard stays open.
                fragment.binding!!.caloriesInput.setHintTextColor(Color.RED)
                return
            }

            /* 2. build QuickItem */
            fragment.quickItem?.isEaten = true
            val calories = if (fragment.isKJ) {
                fragment.binding!!.caloriesInput.text.toString().toDouble() / 4.184
            } else {
                fragment.binding!!.caloriesInput.text.toString().toDouble()
            }

            // The registration date is kept from the existing item when there is one, else the
            // current database date is used; isEaten ends true either way because of the
            // assignment above.
            val quickItem = QuickItem(
                uniqueID = "",
                name = fragment.binding!!.nameInput.text.toString(),
                registrationDate = fragment.quickItem?.registrationDate
                    ?: getDataBaseDate(),
                isEaten = fragment.quickItem?.isEaten ?: true,
                serving = -1,
                calories = calories,
                proteins = fragment.binding!!.proteinsInput.text.toString().parseDoubleOrNull(),
                carbs = fragment.binding!!.carbInput.text.toString().parseDoubleOrNull(),
                fats = fragment.binding!!.fatInput.text.toString().parseDoubleOrNull()
            )

            /* 3. persist via ViewModel */
            fragment.primaryViewModel.getMealItemLiveData(
                quickItem,
                fragment.mealSelected,
                false
            ).observe(fragment.viewLifecycleOwner) { result ->
                fragment.refreshMeal(quickItem, result)
            }

            /* 4. dismiss keyboard */
            fragment.hideKeyboard()

            /* ----- edit‑existing mode ----- */
        } else {

            // With no current item, the edit path saves nothing but still hides the keyboard; the
            // return inside this block leaves onClick entirely.
            fragment.quickItem?.let {
                /* 1. validation */
                if (fragment.binding!!.caloriesInput.text.toString().isEmpty()) {
                    fragment.binding!!.caloriesInput.setHintTextColor(Color.RED)
                    return
                }

                /* 2. update QuickItem object */
                it.name = fragment.binding!!.nameInput.text.toString()
                // In kJ mode the entered value is only rounded to a whole number and stored, e.g.
                // 418.6 becomes 419.0; in kcal mode it is kept unrounded.
                it.calories = if (fragment.isKJ) {
                    fragment.binding!!.caloriesInput.text.toString().toDouble().roundToInt().toDouble()
                } else {
                    fragment.binding!!.caloriesInput.text.toString().toDouble()
                }
                it.proteins = fragment.binding!!.proteinsInput.text.toString().parseDoubleOrNull()
                it.carbs = fragment.binding!!.carbInput.text.toString().parseDoubleOrNull()
                it.fats = fragment.binding!!.fatInput.text.toString().parseDoubleOrNull()
                // Saving an edit always marks the item eaten, whatever its previous state.
                it.isEaten = true

                /* 3. persist via ViewModel */
                fragment.primaryViewModel.getMealItemWithBundle(it, fragment.mealSelected, null)
                    .observeResult(fragment.viewLifecycleOwner) { result ->
                        fragment.onQuickItemEdited(result)
                    }
            }

            /* 4. dismiss keyboard */
            fragment.hideKeyboard()
        }
    }
}
