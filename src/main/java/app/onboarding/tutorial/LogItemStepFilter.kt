package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.flow.FlowCollector

/**
 * The log sheet's collector in the wrapping form the records and Tallaria collectors build it by
 * (LogItemEventCollector(downstream, sheet, field)): [downstream] gets each value only while the
 * tutorial is on the sheet's step, as [TutorialStepFilter] forwards it. Guess: the same filter as
 * the tutorial collectors' TutorialStepFilter(TutorialStepAction(sheet, kind), sheet, kind).
 */
fun LogItemEventCollector(
    downstream: FlowCollector<Any?>,
    sheet: LogItemBottomSheet,
    field: Int,
): FlowCollector<Any?> = TutorialStepFilter(downstream, sheet, field)
