package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import androidx.fragment.app.Fragment
import app.tallaria.TallariaInputMode
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The log item sheet's own UI events, each cleared with null by LogItemEventCollector once handled: the
 * Tallaria recipe saved, a child screen to remove or to show, the Tallaria input mode chosen, and the save
 * button's visibility and enabled requests. Guess: plain flows the sheet keeps (no view model holds them).
 */
class LogItemSheetUiState {

    /** One event: [set] posts it (null clears it); [flow] is what its collector reads. */
    class Event<T> {
        val flow = MutableStateFlow<T?>(null)

        fun set(value: T?) {
            flow.value = value
        }
    }

    /** The recipes Tallaria saved (the sheet shows a banner for the first). */
    val tallariaResultEvent = Event<List<RecipeTallaria>>()

    /** Remove the child screen shown in the sheet (true). */
    val fragmentEvent = Event<Boolean>()

    /** The child screen to show in the sheet's content container. */
    val fragmentSetEvent = Event<Fragment>()

    /** The Tallaria input mode chosen (voice or typed). */
    val voiceModeEvent = Event<TallariaInputMode>()

    /** Whether the save button shows; false as well when the sheet's child screen changes. */
    val saveButtonVisible = MutableStateFlow<Boolean?>(null)

    /** Whether the save button is enabled. */
    val saveButtonEnabled = MutableStateFlow<Boolean?>(null)

    fun set(value: Boolean?) {
        saveButtonVisible.value = value
    }

    fun consume(value: Boolean?) {
        saveButtonEnabled.value = value
    }

    /** The input mode changed: the save button's enabled request is reset to [value] (guess: like [consume]). */
    fun reset(value: Boolean?) {
        saveButtonEnabled.value = value
    }

    /** The Tallaria recipes saved ([tallariaResultEvent]), as TutorialStepCollector collects them (kind 1). */
    val items: StateFlow<List<RecipeTallaria>?> get() = tallariaResultEvent.flow

    /** The remove-the-child-screen requests ([fragmentEvent]), as LogItemRecordsCollectorLambda collects them (kind 12). */
    val records: StateFlow<Boolean?> get() = fragmentEvent.flow

    /** The child screens to show ([fragmentSetEvent]), as LogItemTallariaCollectorLambda collects them (kind 13). */
    val tallaria: StateFlow<Fragment?> get() = fragmentSetEvent.flow

    /**
     * The user discarded the sheet's unsaved changes (MultiSheetCallback): every pending event and save-button
     * request is cleared. Guess: "data" is these events, the sheet keeps no other state here.
     */
    fun resetData() {
        tallariaResultEvent.set(null)
        fragmentEvent.set(null)
        fragmentSetEvent.set(null)
        voiceModeEvent.set(null)
        saveButtonVisible.value = null
        saveButtonEnabled.value = null
    }
}
