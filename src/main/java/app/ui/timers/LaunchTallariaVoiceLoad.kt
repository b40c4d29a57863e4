/*
 * Runs LoadTallariaVoiceData on the main dispatcher, because it reads view bindings and observes
 * LiveData with the fragment's view lifecycle.
 */
package app.ui.timers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchTallariaVoiceLoad(private val fragment: TallariaVoiceFragment) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            LoadTallariaVoiceData(fragment).invoke()
        }
    }
}
