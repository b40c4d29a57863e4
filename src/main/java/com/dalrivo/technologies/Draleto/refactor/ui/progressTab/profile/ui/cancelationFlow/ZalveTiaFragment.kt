package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow

import androidx.fragment.app.Fragment
import zalveTia.ZalveTiaCallbacks

/**
 * The cancellation flow's screen. Its callbacks ([ZalveTiaCallbacks]) read whether it was opened
 * from the coach, and its back action finishes the activity then or pops one navigation step.
 */
class ZalveTiaFragment : Fragment() {

    /** Whether the screen was opened from the coach: the "FITI_COACH" argument (ZalveTiaCallbacks kind 0), read once. */
    val isFitiCoach: Lazy<Boolean> = lazy { ZalveTiaCallbacks(0, this).invoke() as Boolean }
}
