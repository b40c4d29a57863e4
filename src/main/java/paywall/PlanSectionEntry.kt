package paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * [PlanSection] as a back stack entry's content (CancelSurveyLambda) calls it, with the compiled call's names, in
 * PlanSection's order: close ([onCloseClick], the top icon), continue ([onContinue], the trial button) and
 * [onClick] (the compare-plans button). [composable] and [changed] are the compiled call's composer and flags,
 * which Compose passes itself, so they are not read.
 */
@Composable
fun PlanSection(
    onCloseClick: () -> Unit,
    onContinue: () -> Unit,
    onClick: () -> Unit,
    composable: Composer,
    changed: Int,
) {
    PlanSection(onFirst = onCloseClick, onSecond = onContinue, onThird = onClick)
}
