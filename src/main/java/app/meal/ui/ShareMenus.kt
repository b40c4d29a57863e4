package app.meal.ui

import androidx.fragment.app.Fragment
import app.notifications4.ShareToStoriesAction
import app.notifications4.showPopupMenu
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities

/**
 * The share menu of a screen's capture (check-in comparisons, records): one row per share target,
 * each run through [ShareToStoriesAction] (0 Instagram stories, 1 TikTok, 2 Facebook stories,
 * 3 a plain image), at [ShareMenuFunctionalities.viewToShowPopup]. [showIncomeAndExpenses] is the
 * popup's option as [showPopupMenu] takes it; [middleMarginDp] -1 means no side shift.
 * Guess from ShareToStoriesAction, which no other menu runs, and from the meal photo's menu.
 */
fun Fragment.showShareMenu(
    shareMenuFunctionalities: ShareMenuFunctionalities,
    showIncomeAndExpenses: Boolean,
    middleMarginDp: Int,
) {
    val items = listOf(
        PopupMenuItem(0, "Instagram", -1, ShareToStoriesAction(0, this, shareMenuFunctionalities)),
        PopupMenuItem(1, "TikTok", -1, ShareToStoriesAction(1, this, shareMenuFunctionalities)),
        PopupMenuItem(2, "Facebook", -1, ShareToStoriesAction(2, this, shareMenuFunctionalities)),
        PopupMenuItem(3, getString(R.string.share), R.drawable.ic_share, ShareToStoriesAction(3, this, shareMenuFunctionalities)),
    )
    showPopupMenu(
        requireContext(),
        items,
        shareMenuFunctionalities.viewToShowPopup,
        showIncomeAndExpenses,
        false,
        middleMarginDp.takeIf { it != -1 },
    )
}

/** [showShareMenu] for callers that pass the fragment first. */
@JvmName("showShareMenuOf")
fun showShareMenu(
    fragment: Fragment,
    shareMenuFunctionalities: ShareMenuFunctionalities,
    showIncomeAndExpenses: Boolean,
    middleMarginDp: Int,
) = fragment.showShareMenu(shareMenuFunctionalities, showIncomeAndExpenses, middleMarginDp)
