/*
 * Adapts several upstream sources to one Flow<Any>, with kind choosing how source and owner are
 * cast and which collector wraps the downstream. The casts are unchecked, so pairing a kind with
 * the wrong source or owner type fails with ClassCastException only when collect runs, not at
 * construction. Kinds 0 and 1 filter through the same fragment gate and differ only in the kind
 * they pass to it.
 */
package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import app.search.location.EmitDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.paywall3.PayWallViewModel
import app.plan.coroutines.PlanNotesCollector
import app.plan.coroutines.PlanViewModel
import app.health.settings.NotificationSettingsRepository
import app.onboarding.tutorial.TutorialStepFilter
import kotlin.coroutines.coroutineContext
import app.barcode.callbacks.safecollectornames.nm

class BarcodeFlow(
    private val kind: Int,
    private val source: Any,
    private val owner: Any,
) : Flow<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any>) {
        when (kind) {
            0 -> (source as Flow<Boolean>).collect(
                ViewStateGate(collector, owner as BarcodeAndDraletoBelderiaFragment, 0),
            )
            1 -> (source as Flow<Boolean>).collect(
                ViewStateGate(collector, owner as BarcodeAndDraletoBelderiaFragment, 1),
            )
            // Kinds 2 and 3 both go through PlanNotesCollector; kind 3 reads a Unit flow rather
            // than a Boolean one.
            2 -> (source as Flow<Boolean>).collect(
                PlanNotesCollector(collector, owner as PlanViewModel, 0),
            )
            3 -> (source as Flow<Unit>).collect(
                PlanNotesCollector(collector, owner as PlanViewModel, 1),
            )
            4 -> (source as Flow<Boolean>).collect(
                TutorialStepFilter(collector, owner as LogItemBottomSheet, 12),
            )
            5 -> (source as Flow<Any?>).collect(
                EmitDispatcher(16, collector, owner as NotificationSettingsRepository),
            )
            6 -> {
                // Runs the start action on a safe collector before collecting the upstream flow.
                val continuation = nm.y_2(collector, coroutineContext)
                // The finally block releases the continuation even when the start action throws;
                // the exception still propagates, so the owner flow is then never collected.
                try {
                    (source as suspend (Any?) -> Unit)(continuation)
                } finally {
                    continuation.releaseIntercepted()
                }
                (owner as Flow<Any>).collect(collector)
            }
            // Any kind above 7 or below 0 falls through to the paywall branch below.
            7 -> (source as Flow<Boolean>).collect(
                EmitDispatcher(21, collector, owner as OnBoardingActivity),
            )
            else -> (source as Flow<Any?>).collect(
                EmitDispatcher(26, collector, owner as PayWallViewModel),
            )
        }
    }
}
