package app.calendar.pager2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Composables of this package in the compiled call form (explicit composer and changed flags). */
object NutritionComposablesKt {

    /**
     * The plan week dialog's text option (app.plan.week.DialogContentLambda, kinds other than 0).
     * Guess: the [SelectableLabel] chip with [title], which runs [onClick] while [enabled].
     */
    @JvmStatic
    fun TextOptionRow(title: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        (@Composable { SelectableLabel(title, enabled, onClick) } as (Composer, Int) -> Unit)(composer, changed)
}
