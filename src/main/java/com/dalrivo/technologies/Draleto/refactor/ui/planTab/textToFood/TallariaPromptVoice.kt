package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood

import androidx.fragment.app.Fragment
import app.ui.timers.TallariaVoiceFragment

/**
 * The voice prompt that the results screen opens once the microphone is granted: the Tallaria voice
 * screen, which the log sheet opens on the same grant (LogItemBottomSheetCallbacks).
 */
typealias TallariaPromptVoiceFragment = TallariaVoiceFragment

/**
 * Guess: shows [fragment] in the activity's container [containerId] over [host]'s screen, kept on
 * the back stack (the results screen leaves through the activity's back stack too).
 */
fun showFragment(host: Fragment, fragment: Fragment, containerId: Int) {
    host.requireActivity().supportFragmentManager.beginTransaction()
        .add(containerId, fragment)
        .addToBackStack(null)
        .commit()
}
