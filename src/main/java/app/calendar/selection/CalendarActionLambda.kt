/*
 * Recomposes one of two DatabaseTab composables as a Composer restart callback, passing the same
 * food view model, user and database view model. kind 0 selects foodContent and any other value
 * selects databaseContent; both receive the composer and updateChangedFlags(521).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.selection

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.database.coroutines.DatabaseViewModel
import app.food.FoodViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart lambda for the database tab composables; [kind] selects which one is recomposed.
 */
class CalendarActionLambda(
    val foodViewModel: FoodViewModel,
    val user: User,
    val databaseViewModel: DatabaseViewModel,
    changed: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // kind is fixed at construction, so one instance always recomposes the same composable on
        // every restart.
        when (kind) {
            0 -> {
                DatabaseTab.foodContent(
                    foodViewModel,
                    user,
                    databaseViewModel,
                    composer,
                    updateChangedFlags(521),
                )
            }
            else -> {
                DatabaseTab.databaseContent(
                    foodViewModel,
                    user,
                    databaseViewModel,
                    composer,
                    updateChangedFlags(521),
                )
            }
        }
    }
}
