/*
 * Rewrites the day label on every animation frame as the animated calorie count, grouped in US
 * format, over the rounded target calories, followed by the label.
 */
package app.mealplan

import android.animation.ValueAnimator
import app.notifications4.formatIntWithGrouping
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class KcalAnimationUpdateListener(
    private val fragment: MealPlanBuilderDayFragment,
    private val dailyRecord: DailyRecord,
    private val kcalLabel: String,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires an animator that produces Ints; a float animator throws here.
        val animatedValue = animation.animatedValue as Int
        val text = "${NumberFormat.getNumberInstance(Locale.US).format(animatedValue)}/${dailyRecord.mealProgress.targetCalories.roundToInt().formatIntWithGrouping()} $kcalLabel"
        // Throws if the binding has been cleared while the animation is still running.
        fragment.binding!!.tvDay.text = text
    }

}
