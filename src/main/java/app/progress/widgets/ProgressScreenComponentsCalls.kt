package app.progress.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker

/**
 * The composables of ProgressScreenComponents.kt as ComposeActionLambda calls them in compiled form: through
 * this name, with the composer and its change word. Each one hands on to the file's function, composed afresh
 * (change word 0).
 */
object ProgressScreenComponents {

    /** [DailyProgressSection]; the list, the user and both actions must be given (the composable takes them non-null). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun DailyProgressSection(
        isPremiumActivate: Boolean,
        isBuyAppPackageUnavailable: Boolean,
        dailySummaryList: List<*>?,
        user: User?,
        openPaywall: (() -> Unit)?,
        openOptionsSummary: (() -> Unit)?,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        app.progress.widgets.DailyProgressSection(
            isPremiumActivate,
            isBuyAppPackageUnavailable,
            dailySummaryList!! as List<DailyRecordImmutableProgressTracker>,
            user!!,
            openPaywall!!,
            openOptionsSummary!!,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
