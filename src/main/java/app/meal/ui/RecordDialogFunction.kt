/*
 * Captures the five values MealMacrosProgress needs, so the call can be stored and run later. Each
 * time invoke runs in composition, it passes them through unchanged and in the same order.
 */
package app.meal.ui

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

internal class RecordDialogFunction(
    private val record: DailyRecord,
    private val flag: Boolean,
    private val user: User,
    private val enabled: Boolean,
    private val value: Int
) {

    @Composable
    operator fun invoke() {
        MealMacrosProgress(
            this.record,
            this.flag,
            this.user,
            this.enabled,
            this.value
        )
    }
}
