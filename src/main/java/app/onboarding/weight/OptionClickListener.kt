package app.onboarding.weight

import android.view.View

/**
 * Click handler shared by both sex options; the kind passed in decides which option it selects,
 * and the click always animates.
 */
class OptionClickListener(
    private val owner: app.onboarding.weight.SexSelectionDialog,
    private val kind: Int,
) : View.OnClickListener {

    // Kind 0 selects the male option, any other kind the female one.
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.selectMale(true)
            else -> owner.selectFemale(true)
        }
    }
}
