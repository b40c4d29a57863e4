package app.planner

import androidx.annotation.DrawableRes

/**
 * One card of the plan screen's banner carousel (BannerViewHolder builds them, OnboardingBannerAdapter
 * shows them). [margin] is the icon's end margin in dp; [action] is the button's text, empty for a
 * card without one.
 */
data class BannerItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val margin: Int,
    @DrawableRes val imageResId: Int,
    val action: String = "",
) {
    /** The card's kind as the adapter reads it ("SUBSCRIPTION_CANCELLED", "BELDERIA_TRACKER", ...): its [id]. */
    val type: String get() = id
    val description: String get() = subtitle
    val iconRes: Int get() = imageResId
    val buttonText: String get() = action
}
