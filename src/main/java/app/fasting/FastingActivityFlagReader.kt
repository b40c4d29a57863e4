package app.fasting

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticActivity

/** Reads a Boolean flag from [activity]'s launch intent.
 *  [kind] selects the extra: 0 → IS_ONLY_FOR_SUCCESS, 1 → FITI_COACH (both false when missing),
 *  else → IS_FORCING_ONBOARDING (null when the intent has no extras). */
internal class FastingActivityFlagReader(private val activity: FasticActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 fall back to false when the intent or extra is missing.
            0 -> activity.intent?.extras?.getBoolean("IS_ONLY_FOR_SUCCESS", false) ?: false
            1 -> activity.intent?.getBooleanExtra("FITI_COACH", false) ?: false
            else -> activity.intent.extras?.getBoolean("IS_FORCING_ONBOARDING", false)
        }
    }
}
