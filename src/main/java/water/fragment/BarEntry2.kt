package water.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The total-amount field's focus listener (WaterSettingsFragment): losing focus hides the keyboard,
 * since IME_ACTION_DONE alone does not move focus out of the field. Guess from the meal list's
 * fields (MealAdapter), which do the same.
 */
class BarEntry2 : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val inputMethodManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
