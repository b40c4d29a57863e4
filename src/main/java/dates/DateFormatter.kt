package dates

import android.content.Context
import java.util.Date

/**
 * The paywall's date text, as td/PaywallScreenKt reaches it (DateFormatter.format(expiry, context)
 * for the subscription expiry it quotes in its messages). Same wording as the expiry banner
 * (BannerViewHolder), which formats that date with app.meal.ui.formatDate.
 */
object DateFormatter {
    @JvmStatic
    fun format(date: Date, context: Context): String = app.meal.ui.formatDate(date, context)
}
