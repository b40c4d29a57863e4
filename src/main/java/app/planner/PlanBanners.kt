package app.planner

import java.util.Date

/*
 * The plan screen's banners that BannersEffect puts in the list and ListItemTypeProvider keys by
 * kind (the PlanLazy* banners of the same folder are the others). Each has a fixed id; those that
 * carry data compare by it.
 */

/** Invites a non-premium user to subscribe. */
data class PremiumBanner(
    override val id: String = "premium_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** Invites a user whose premium ended to subscribe again. */
data class ReactivePremiumBanner(
    override val id: String = "reactive_premium_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** The subscription's payment failed; [daysLeft] (at least 1) until it ends. */
data class PaymentFailedBanner(
    val daysLeft: Int,
    override val id: String = "payment_failed_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** The day shown is not today: [date] is the selected day, which the banner's dialog opens on. */
data class DateBanner(
    val date: Date,
    override val id: String = "date_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** The tutorial the user left for later. */
data class TutorialBanner(
    override val id: String = "tutorial_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** The meal plan's shopping list is ready. */
data class ShoppingListBanner(
    override val id: String = "shopping_list_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** The Belderia tracker is active or pending and was not dismissed. */
data class BelderiaBanner(
    override val id: String = "belderia_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** Suggests scanning a meal. */
data class ScanMealBanner(
    override val id: String = "scan_meal_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** Holds the banner row's place while a sync runs and no other banner shows. */
data class PlaceholderBanner(
    override val id: String = "placeholder_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** The shared plan's sync state, always the last banner. */
data class ObvaBexBanner(
    val data: ObvaBexBannerData,
    override val id: String = "obva_bex_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()

/** What the starts-in banner shows: [text] says when the meal plan starts, on [startDate]. */
data class ThemeColors(
    val text: String,
    val startDate: Date,
)
