/*
 * Gates emissions from an upstream flow before they reach a downstream collector, rechecking sheet
 * state on every value instead of once at collection start. The constructor's field picks the
 * test; the collect helpers here pass 1, 2 or 3.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.flow.FlowCollector

// Forwards a value downstream only while the view model's current step equals the sheet's step.
// Index 0 instead forwards a pair whose first component equals the sheet's selected key.
internal class TutorialStepFilter<T>(
    private val downstream: FlowCollector<T>,
    private val sheet: LogItemBottomSheet,
    private val field: Int,
) : FlowCollector<T> {
    /**
     * Read on each call, so a step change applies from the next value: with currentStep and
     * sheetStep both 2 values pass, and once currentStep becomes 3 they are dropped.
     */
    private fun stepMatches(): Boolean = sheet.tutorialViewModel().currentStep == sheet.sheetStep

    override suspend fun emit(value: T) {
        // Every field other than 0, negatives included, runs the same step check.
        when (field) {
            // Field 0 needs each value to be a Pair with a String first component, or the casts
            // throw.
            0 -> if (((value as Pair<*, *>).first as String) == sheet.selectedKey) downstream.emit(value)
            1 -> if (stepMatches()) downstream.emit(value)
            2 -> if (stepMatches()) downstream.emit(value)
            3 -> if (stepMatches()) downstream.emit(value)
            4 -> if (stepMatches()) downstream.emit(value)
            5 -> if (stepMatches()) downstream.emit(value)
            6 -> if (stepMatches()) downstream.emit(value)
            7 -> if (stepMatches()) downstream.emit(value)
            8 -> if (stepMatches()) downstream.emit(value)
            9 -> if (stepMatches()) downstream.emit(value)
            10 -> if (stepMatches()) downstream.emit(value)
            11 -> if (stepMatches()) downstream.emit(value)
            12 -> if (stepMatches()) downstream.emit(value)
            else -> if (stepMatches()) downstream.emit(value)
        }
    }
}
