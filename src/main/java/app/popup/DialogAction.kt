package app.popup

import java.io.Serializable

/**
 * The alert dialogs' button actions that capture nothing: no activity, fragment or view model, so
 * they can reach nothing of the screen. The dialog closes itself on any button; these actions add
 * nothing to that. [kind] only tells the call sites apart (the numbered callers and the named
 * buttons of the menu's dialogs). Serializable because AlertDialobOject writes its listeners so.
 */
class DialogAction(val kind: Int) : () -> Unit, Serializable {
    override fun invoke() = Unit

    companion object {
        @JvmField val GENERAL_MENU = DialogAction(0)
        @JvmField val ACTIVATES_PAYWALL = DialogAction(1)
        @JvmField val ACTION_PREMIUM_MENU = DialogAction(2)
        @JvmField val ACTION_PREMIUM_OPTION = DialogAction(4)
        @JvmField val GENERAL_NUTRITION = DialogAction(5)
        @JvmField val FORCE_BACK_TO_LOGIN_AUTHENTICATED = DialogAction(6)
        @JvmField val BACK_TO_LOGIN = DialogAction(7)
        @JvmField val REJECT_DATA_TRACKING = DialogAction(8)
    }
}
