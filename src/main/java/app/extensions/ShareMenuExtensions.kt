package app.extensions

import androidx.fragment.app.Fragment
import app.meal.ui.showShareMenu
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities

/**
 * Opens [fragment]'s share menu for [shareMenu] (app.meal.ui.showShareMenu), as the plan screen
 * shares a day. Guess: a null [showIncomeAndExpenses] is taken as false; [middleMarginDp] -1 means
 * no side shift.
 */
fun openShareMenu(
    fragment: Fragment,
    shareMenu: ShareMenuFunctionalities,
    showIncomeAndExpenses: Boolean?,
    middleMarginDp: Int,
) = showShareMenu(fragment, shareMenu, showIncomeAndExpenses == true, middleMarginDp)
