/*
 * Wraps a call to PlanScreenContent as a composable function value. It holds every argument the
 * screen needs, so it can be invoked later with only a Composer. The caller's int argument is
 * ignored; a fixed changed-flag value goes through updateChangedFlags instead, so every invocation
 * reports the same flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import app.planner.PlanUIState
import kotlin.jvm.functions.Function0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class PlanScreenLambda(
    val planUiState: PlanUIState,
    val obvaBex: ObvaBex,
    val dayState: PlanDayState,
    val progress: Double,
    val animatable: em.c_2,
    val isLoading: Boolean,
    val showDiscount: Boolean,
    val isEditable: Boolean,
    val planActions: mm.n0_2,
    val secondaryAnimatable: em.c_2,
    val isPremium: Boolean,
    val discount: TemporaryDiscount,
    val items: List<*>,
    val isRefreshing: Boolean,
    val onDismiss: Function0<Unit>,
    val showSheet: Boolean,
    val showBanner: Boolean,
    changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Arguments are positional and follow field order, so reordering either side would
        // silently swap values of the same type, such as the several Boolean flags, without a
        // compile error.
        PlanScreenContent(
            planUiState,
            obvaBex,
            dayState,
            progress,
            animatable,
            isLoading,
            showDiscount,
            isEditable,
            planActions,
            secondaryAnimatable,
            isPremium,
            discount,
            items,
            isRefreshing,
            onDismiss,
            showSheet,
            showBanner,
            composer,
            updateChangedFlags(134_218_113),
        )
    }
}
