/*
 * Forwards hardware key events from one field of a compare-food row to the matching handler on
 * CompareFoodViewHolder, together with the row's MealItem. The index picks the field. Most
 * branches call their handler only while that field's background is non-null, and then ignore the
 * handler's result. The quantity branches call their handler unconditionally and return its
 * result. Every other path ends by returning false, so Android still passes the key on to the
 * view's normal handling.
 */
package app.compare

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

// index selects which field of the view holder this listener forwards key events to
class MealItemKeyListener(val editor: CompareFoodViewHolder, val mealItem: MealItem, val index: Int): View.OnKeyListener {

    /**
     * The event!! calls throw a NullPointerException if Android delivers a null event to a branch
     * whose handler gets called. A branch skipped by its background check never reaches the !!
     * call.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // The indices repeat in two runs of ten, so index and index+10 reach the same handler. For
        // example, 3 and 13 both go to onTransFatsKey. Indices 0 to 3 give fiber, sugars,
        // saturated fats and trans fats. Index 4 gives quantity, and 5 to 9 give calories,
        // proteins, carbs, fats and sodium.
        when (index) {
            0 ->
                if ((editor.binding.fiberEditText as AppCompatEditText).background != null){
                    // The Boolean returned by onFiberKey is discarded here, as in every
                    // background-checked branch. The method still falls through to return false.
                    editor.onFiberKey(mealItem, keyCode, event!!)
                }

            1 ->
                if ((editor.binding.sugarsEditText as AppCompatEditText).background != null){
                    editor.onSugarsKey(mealItem, keyCode, event!!)
                }

            2 ->
                if ((editor.binding.satFatsEditText as AppCompatEditText).background != null){
                    editor.onSatFatsKey(mealItem, keyCode, event!!)
                }

            3 ->
                if ((editor.binding.transFatsEditText as AppCompatEditText).background != null){
                    editor.onTransFatsKey(mealItem, keyCode, event!!)
                }

            // Unlike the other branches, quantity skips the background check and returns the
            // handler's own result. If the handler returns true, the key is consumed and the
            // EditText does not see it.
            4 ->
                return editor.onQuantityKey(mealItem, keyCode, event!!)
            5 ->
                if ((editor.binding.caloriesEditText as AppCompatEditText).background != null){
                    editor.onCaloriesKey(mealItem, keyCode, event!!)
                }
            6 ->
                if ((editor.binding.proteinsEditText as AppCompatEditText).background != null){
                    editor.onProteinsKey(mealItem, keyCode, event!!)
                }
            7 ->
                if ((editor.binding.carbsEditText as AppCompatEditText).background != null){
                    editor.onCarbsKey(mealItem, keyCode, event!!)
                }
            8 ->
                if ((editor.binding.fatsEditText as AppCompatEditText).background != null){
                    editor.onFatsKey(mealItem, keyCode, event!!)
                }
            9 ->
                if ((editor.binding.sodiumEditText as AppCompatEditText).background != null){
                    editor.onSodiumKey(mealItem, keyCode, event!!)
                }
            10 ->
                if ((editor.binding.fiberEditText as AppCompatEditText).background != null){
                    editor.onFiberKey(mealItem, keyCode, event!!)
                }
            11 ->
                if ((editor.binding.sugarsEditText as AppCompatEditText).background != null){
                    editor.onSugarsKey(mealItem, keyCode, event!!)
                }
            12 ->
                if ((editor.binding.satFatsEditText as AppCompatEditText).background != null){
                    editor.onSatFatsKey(mealItem, keyCode, event!!)
                }
            13 ->
                if ((editor.binding.transFatsEditText as AppCompatEditText).background != null){
                    editor.onTransFatsKey(mealItem, keyCode, event!!)
                }
            14 ->
                return editor.onQuantityKey(mealItem, keyCode, event!!)
            15 ->
                if ((editor.binding.caloriesEditText as AppCompatEditText).background != null){
                    editor.onCaloriesKey(mealItem, keyCode, event!!)
                }
            16 ->
                if ((editor.binding.proteinsEditText as AppCompatEditText).background != null){
                    editor.onProteinsKey(mealItem, keyCode, event!!)
                }
            17 ->
                if ((editor.binding.carbsEditText as AppCompatEditText).background != null){
                    editor.onCarbsKey(mealItem, keyCode, event!!)
                }
            18 ->
                if ((editor.binding.fatsEditText as AppCompatEditText).background != null){
                    editor.onFatsKey(mealItem, keyCode, event!!)
                }
            else ->
                if ((editor.binding.sodiumEditText as AppCompatEditText).background != null){
                    editor.onSodiumKey(mealItem, keyCode, event!!)
                }
        }
        // Returning false means the key is not consumed. The EditText still receives the key, for
        // example to insert the typed digit.
        return false
    }
}
