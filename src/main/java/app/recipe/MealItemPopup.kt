package app.recipe

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.database.coroutines.ClickActionListener
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMealItemMenu

/** The recipe sheet's popup of the day's meals, to pick the meal the recipe goes to. */
object MealItemPopup {
    /**
     * Shows [meals] in a popup under [anchor], the row of [defaultMealId] in bold. A row's tap runs
     * through ClickActionListener (kind 5: vibrates, hands the meal's id to its listener, closes the
     * popup). Guess: [callbacks] runs when the popup closes; [recipeItem], [isPremium] and
     * [isHealthyIfEnabled] change no row.
     */
    fun show(
        fragment: Fragment,
        context: Context,
        meals: List<PopupMealItemMenu>,
        defaultMealId: Int,
        anchor: View,
        callbacks: () -> Unit,
        recipeItem: Recipe,
        isPremium: Boolean,
        isHealthyIfEnabled: Boolean,
    ): PopupWindow {
        val density = context.resources.displayMetrics.density
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            elevation = 8f * density
            setPadding(0, (8 * density).toInt(), 0, (8 * density).toInt())
        }
        val popup = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.setOnDismissListener { callbacks() }
        meals.forEach { meal ->
            val row = TextView(context).apply {
                text = meal.title
                textSize = 15f
                setTextColor(Color.rgb(33, 33, 33))
                gravity = Gravity.CENTER_VERTICAL
                minHeight = (44 * density).toInt()
                setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
                if (meal.drawable != -1 && meal.drawable != 0) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(meal.drawable, 0, 0, 0)
                    compoundDrawablePadding = (12 * density).toInt()
                }
                if (meal.id == defaultMealId) setTypeface(typeface, Typeface.BOLD)
                isEnabled = meal.isEnabled
                setOnClickListener(ClickActionListener(fragment, meal, popup, 5))
            }
            container.addView(row)
        }
        popup.showAsDropDown(anchor, 0, 0)
        return popup
    }
}
