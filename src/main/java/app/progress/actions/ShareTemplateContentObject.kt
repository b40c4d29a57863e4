package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.menu.coroutines.UserDataViewModel
import app.taldaria.SharePlanViewModel
import java.util.Date

/**
 * The composables of ShareTemplateContent.kt as their compiled callers reach them, through the class name with
 * the caller's composer and change word last (ComposeContentLambda kind 1).
 */
object ShareTemplateContent {

    /** [app.progress.actions.SelectedDaysFooter]: the share sheet's footer for the selected days. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SelectedDaysFooter(
        modifier: Modifier,
        isChecked: Boolean,
        selectedDays: List<*>,
        menuShareViewModel: UserDataViewModel,
        fragment: Fragment?,
        carbsOptions: SaveRecordsAction?,
        shareAsTemplateViewModel: SharePlanViewModel,
        composer: Composer?,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        app.progress.actions.SelectedDaysFooter(
            modifier, isChecked, selectedDays as List<Date>, menuShareViewModel, fragment, carbsOptions, shareAsTemplateViewModel
        )
    } as (Composer, Int) -> Unit)(composer!!, 0)

    /**
     * [app.progress.actions.ShareTemplateFooterOptions], the weekday labels under the share-template
     * calendar: the file's one composable without parameters, which IndexedConsumer kind 6 calls with
     * only the composer and change word.
     */
    @JvmStatic
    fun render(composer: Composer?, @Suppress("UNUSED_PARAMETER") changed: Int) =
        (@Composable { ShareTemplateFooterOptions() } as (Composer, Int) -> Unit)(composer!!, 0)

    /**
     * [app.progress.actions.ShareAsTemplateScreen], the share-as-template screen, in the order
     * ComposeLambda case 7 passes it (view models, fragment, analytics logger, back callback).
     */
    @JvmStatic
    fun ShareAsTemplate(
        shareAsTemplateViewModel: SharePlanViewModel,
        menuShareViewModel: UserDataViewModel,
        fragment: Fragment?,
        analytics: app.sync3.AnalyticsLogger,
        onBackButton: () -> Unit,
        composer: Composer?,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        ShareAsTemplateScreen(shareAsTemplateViewModel, menuShareViewModel, fragment, analytics, onBackButton)
    } as (Composer, Int) -> Unit)(composer!!, 0)
}
