package app.mealplan

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.dalrivo.technologies.Draleto.R

// The day content of meal_plan_builder.xml (MealPlanBuilderBinding.contentMealPlanDay) holds the
// assistant's calendar icon and its speech bubble; MealPlanStartupLambda reaches them through it.

/** The assistant icon inside the day content. */
val View.ivFitifyCalendi: ImageView
    get() = findViewById<ImageView>(R.id.ivFitifyCalendi)!!

/** The speech bubble beside the assistant icon. */
val View.tvFitifyBubble: TextView
    get() = findViewById<TextView>(R.id.tvFitifyBubble)!!

/** The drawable that the theme attribute [attr] points at, or null when the theme sets none. */
fun Context.drawableFromAttr(attr: Int): Drawable? {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true) || value.resourceId == 0) return null
    return AppCompatResources.getDrawable(this, value.resourceId)
}
