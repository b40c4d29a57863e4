package utils

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.notifications4.showPopupMenu as showFragmentPopupMenu
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem

/**
 * The popup menu in the form the meal photo card's menu calls it: [items] under [anchor]
 * (app.notifications4's showPopupMenu), with [showIncomeAndExpenses] as that menu's option and
 * [middleMarginDp] the side shift, -1 for none (as showShareMenu passes it).
 */
fun showPopupMenu(
    fragment: Fragment,
    context: Context,
    items: List<PopupMenuItem>,
    anchor: View,
    showIncomeAndExpenses: Boolean,
    middleMarginDp: Int,
): PopupWindow = fragment.showFragmentPopupMenu(
    context,
    items,
    anchor,
    showIncomeAndExpenses,
    false,
    middleMarginDp.takeIf { it != -1 },
)
