package app.planner

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.format.PermissionChecker
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Inputs for one daily record entry. Copy-from-yesterday and adjust-servings default to on. Plan
 * sync, cooking mode and the three result launchers default to null. Holds a Context.
 */
data class DailyRecordRecyclerParamaters(
    val dailyRecord: DailyRecord,
    val user: User,
    val obvaBex: DailyRecord? = null,
    val context: Context,
    val composeParams: ComposeParams,
    val isUsingCopyFromYesterday: Boolean = true,
    val isAdjustServings: Boolean = true,
    val permissionsMananger: PermissionChecker,
    val paywallViewModel: PayWallViewModel?,
    val obvaBexViewModel: PayWallViewModel? = null,
    val isCookingMode: Boolean? = null,
    val responseOnBoardingTutorial: ActivityResultLauncher<Intent>? = null,
    val responseQuickRecordLauncher: ActivityResultLauncher<Intent>? = null,
    val responseNavigateToPaywall: ActivityResultLauncher<Intent>? = null,
) {
    companion object {
        /**
         * The [original] inputs for another day's record: a copy holding [newData] as its daily record
         * (as the day collectors bind a changed or cleared day to the page's adapter).
         */
        fun create(original: DailyRecordRecyclerParamaters, newData: DailyRecord): DailyRecordRecyclerParamaters =
            original.copy(dailyRecord = newData)
    }
}
