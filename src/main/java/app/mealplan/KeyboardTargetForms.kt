package app.mealplan

import app.permission.KeyboardHeightProviderWithOutActivity
import app.permission.MenuCollector

/**
 * The keyboard provider's listener under the name GlobalLayoutActions (case 6) sets it by: the sheet
 * that hears each keyboard height change, as its onResume sets keyboardHeightListener.
 */
internal var KeyboardHeightProviderWithOutActivity.target: MenuCollector?
    get() = keyboardHeightListener
    set(value) { keyboardHeightListener = value }
