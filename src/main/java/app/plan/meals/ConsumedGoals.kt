package app.plan.meals

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The goals the user just reached, which the plan shows once in a snackbar (PlanViewModel.consumedGoals):
 * [lastDailyRecord] is the record the snackbar opens (null: the current one), [message] its text.
 * Guess: a plain holder, as nothing in the tree builds one yet.
 */
class ConsumedGoals(
    val lastDailyRecord: DailyRecord?,
    val message: (Context) -> String,
)
