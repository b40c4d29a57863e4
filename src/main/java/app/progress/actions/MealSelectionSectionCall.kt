package app.progress.actions

import androidx.compose.runtime.Composer
import app.plan.coroutines.PlanViewModel
import app.sync3.AnalyticsLogger
import app.taldaria.SharePlanViewModel
import app.ui.lambdas.ValueCallback2

/**
 * [MealSelectionSection] in the compiled form that the share pager's first page calls
 * (ShareHorizontalPagerContent): the composer and its change word last; hands on to
 * [ShareTemplateScreensKt.MealSelectionSection].
 */
fun MealSelectionSection(
    planViewModel: PlanViewModel,
    shareAsTemplateViewModel: SharePlanViewModel,
    analytics: AnalyticsLogger,
    onAction: ValueCallback2?,
    composer: Composer,
    changed: Int,
): Unit = ShareTemplateScreensKt.MealSelectionSection(planViewModel, shareAsTemplateViewModel, analytics, onAction, composer, changed)
