/*
 * Re-invokes an option row with its captured title, enabled flag, click handler and flags, and
 * tmp0_subject picks which composable draws it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan.week

import androidx.compose.runtime.Composer
import app.calendar.pager2.NutritionComposablesKt
import app.chat.PremiumComposables
import androidx.compose.runtime.updateChangedFlags

class DialogContentLambda(
    val `$title`: String,
    val `$enabled`: Boolean,
    val `$onClick`: () -> Unit,
    val `$$default`: Int,
    val tmp0_subject: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int): Unit = when (tmp0_subject) {
        // A subject of 0 draws PremiumComposables.OptionRow; any other value, including a negative
        // one, draws NutritionComposablesKt.TextOptionRow with the same arguments.
        0 -> PremiumComposables.OptionRow(`$title`, `$enabled`, `$onClick`, p0, updateChangedFlags(`$$default` or 1))
        else -> NutritionComposablesKt.TextOptionRow(`$title`, `$enabled`, `$onClick`, p0, updateChangedFlags(`$$default` or 1))
    }
}
