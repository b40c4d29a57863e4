/*
 * Banner whose default id is notification_banner, laid out vertically by default, unlike the other
 * banners here.
 */
package app.planner

data class PlanLazyNotification(
    override val id: String = "notification_banner",
    override val type: BannerOrientation = BannerOrientation.VERTICAL,
) : Banner()
