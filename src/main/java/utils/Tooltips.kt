package utils

import android.view.View
import androidx.fragment.app.Fragment
import app.notifications4.showAnchoredBanner

/**
 * The shopping list's hint: [message] with the icon [iconResId] as the fragment's anchored banner
 * on [container], above [bottomOfView] when given, lifted by [heightDp] (the banner's bottom margin
 * in dp, as the activity banners pass 70).
 */
fun Fragment.showTooltip(
    container: View,
    message: String,
    iconResId: Int,
    heightDp: Int? = null,
    bottomOfView: View? = null
) = showAnchoredBanner(container, message, iconResId, anchorAboveView = bottomOfView, bottomMargin = heightDp)
