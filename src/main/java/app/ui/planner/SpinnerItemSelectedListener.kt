/*
 * Reacts to a pick in the database-language spinner and ignores any selection made while the
 * holder's isSpinnerTouched flag is false. A pick made after a tap is turned from the shown
 * language name into a language code, the name is copied into spinnerText, and the code goes to
 * the bottom sheet's onDatabaseLanguageSelected.
 */
package app.ui.planner

import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.meal.LanguageConstants
import app.notifications4.NotificationUtils
import app.notifications4.applyLocaleContext
import callbacks.PlannerFoodCallback

class SpinnerItemSelectedListener(
    val holder: SpinnerViewHolder,
    val viewHolder: FoodRecyclerAdapter
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        if (!holder.isSpinnerTouched) {
            return
        }

        val binding = holder.binding
        val languageString = binding.spinner.selectedItem.toString()
        val context = viewHolder.context

        // Match the selected text against each language name in Spanish and in English
        val spanishContext = context.applyLocaleContext("ES")
        val englishContext = context.applyLocaleContext("EN")
        val language = LanguageConstants.languages.firstOrNull {
            val spanishText = NotificationUtils.getString(it.nameRes, spanishContext)
            val englishText = NotificationUtils.getString(it.nameRes, englishContext)
            Log.d("spanishText", spanishText)
            Log.d("englishText", englishText)
            spanishText == languageString || englishText == languageString
        }
        // A name that matches no language in either locale gives an empty code, which is still
        // passed on.
        val languageCode: String = language?.code ?: ""

        System.out.println("-------------- item selected -----------------")
        binding.spinnerText.text = binding.spinner.selectedItem.toString()
        (viewHolder.bottomSheet as PlannerFoodCallback).onDatabaseLanguageSelected(languageCode)
        // Reset so a later selection only counts after another tap through SpinnerClickListener.
        holder.isSpinnerTouched = false

    }


    override fun onNothingSelected(p0: AdapterView<*>?) {

    }
}
