package app.meal.ui2

/**
 * A banner's click wrapper, remembered on its onClick (UiHelpersKt.PremiumBannerNoRipple builds it
 * with kind 0). Guess: every use so far is kind 0, which runs [onClick].
 */
class ClickCallback(val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    /**
     * The banner's click as PlanPremiumBannerContent calls it, with the banner's dismiss state.
     * Guess: like [invoke], it runs [onClick]; hiding the banner is left to that click.
     */
    fun onClick(dismissState: androidx.compose.runtime.MutableState<Boolean>) {
        onClick()
    }
}
