/*
 * Draws one page of the share pager when invoked with a PagerScope, a page index and a Composer.
 * Page 0 shows the meal selection section, with a callback built from the state ref, the view
 * model and the current page state. Every other page shows the share-as-template screen, with a
 * remembered action that sets the current page back to 0. Each branch uses its own replace-group
 * key, so the composer keeps their slots apart.
 */
package app.progress.actions

import androidx.fragment.app.FragmentManager
import androidx.compose.runtime.Composer
import app.compose3.ComposerConstants
import androidx.compose.runtime.MutableIntState
import app.composeutils.ReplaceGroups
import app.menu.coroutines.UserDataViewModel
import androidx.compose.foundation.pager.PagerScope
import app.plan.coroutines.PlanViewModel
import app.taldaria.SharePlanViewModel
import app.sync3.AnalyticsLogger
import app.ui.lambdas.ValueCallback2
import kotlin.Function4
import kotlin.jvm.internal.Ref

class ShareHorizontalPagerContent(val shareData: PlanViewModel, val viewModel: SharePlanViewModel, val pagerItems: AnalyticsLogger, val sheetState: UserDataViewModel, val fragmentManager: FragmentManager, val stateRef: Ref.ObjectRef<*>, val currentPage: MutableIntState) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val this_HorizontalPagerContent = p1 as PagerScope
        val page = p2 as Int
        val it = p3 as Composer
        if (page == 0) {
            it.startReplaceGroup(-1436148224)
            val valueCallback = ValueCallback2(stateRef, viewModel, currentPage, 25)
            MealSelectionSection(shareData, viewModel, pagerItems, valueCallback, (it as Composer?)!!, 584)
            it.endReplaceGroup()
        } else {
            // Opens two groups and returns the remembered slot value
            var remembered = ReplaceGroups.startAndGetRemembered(it, -1435742651, 92237534)
            if (remembered === ComposerConstants.empty) {
                // The setter is created only on the first pass through this group, and later
                // recompositions reuse the same remembered instance.
                remembered = PageStateSetter(currentPage, 0)
                it.updateRememberedValue(remembered)
            }
            val function = remembered as Function0<Unit>
            // This closes the inner group opened by the remembered lookup; the call after the
            // screen closes the outer one.
            it.endReplaceGroup()
            ShareAsTemplateScreen(viewModel, sheetState, fragmentManager, pagerItems, function, (it as Composer?)!!, 29256)
            it.endReplaceGroup()
        }
        return Unit
    }
}
