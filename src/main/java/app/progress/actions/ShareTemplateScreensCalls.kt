package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.plan.coroutines.PlanViewModel
import app.sync3.AnalyticsLogger
import app.taldaria.SharePlanViewModel
import app.ui.lambdas.ValueCallback2

/**
 * The share-as-template composables of ShareTemplateScreensKt.kt as their callers use them in compiled form
 * (ComposeLambdaDispatcher case 8): through this name, with the composer and its change word last. Each one hands
 * on to the file's function, composed afresh (change word 0).
 */
object ShareTemplateScreensKt {

    /** [app.progress.actions.MealSelectionSection]: the meals to pick for the shared template. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun MealSelectionSection(
        planViewModel: PlanViewModel,
        shareAsTemplateViewModel: SharePlanViewModel,
        analytics: AnalyticsLogger,
        onAction: ValueCallback2?,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        app.progress.actions.MealSelectionSection(planViewModel, shareAsTemplateViewModel, analytics, onAction)
    } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * [app.progress.actions.ShareScreen], the share-plan sheet, as ComposeLambda case 8 calls it (plan,
     * share and menu view models, fragment, analytics logger).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SharePlanScreen(
        planViewModel: PlanViewModel,
        shareAsTemplateViewModel: SharePlanViewModel,
        menuSharedViewModel: app.menu.coroutines.UserDataViewModel,
        fragment: androidx.fragment.app.Fragment?,
        analytics: AnalyticsLogger,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        ShareScreen(planViewModel, shareAsTemplateViewModel, menuSharedViewModel, fragment, analytics)
    } as (Composer, Int) -> Unit)(composer, 0)
}
