package zalveTia

import app.ui.compose2.findNavController
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.ZalveTiaFragment

/**
 * Callbacks of [ZalveTiaFragment]; [selector] picks which one runs.
 */
class ZalveTiaCallbacks(
    private val selector: Int,
    private val fragment: ZalveTiaFragment
) : () -> Any? {
    /**
     * Selector 0 reads the FITI_COACH launch flag, and any other value handles leaving the screen.
     */
    override fun invoke(): Any? = when (selector) {
        // Missing arguments or a missing key give false.
        0 -> fragment.arguments?.getBoolean("FITI_COACH") ?: false

        else -> {
            val success = fragment.isFitiCoach.value
            // When isFitiCoach is true the whole activity finishes; otherwise the navigation
            // controller pops only one level.
            if (success) {
                val activity = fragment.activity
                activity?.finish()
            } else {

                val nav = fragment.findNavController()

                nav.navigateUp()

            }
            Unit
        }
    }
}
