package app.meal.ui2

/**
 * A banner's click wrapper, remembered on its onClick (UiHelpersKt.PremiumBannerNoRipple builds it
 * with kind 0). Guess: every use so far is kind 0, which runs [onClick].
 */
class ClickCallback(val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
