package toastui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.PremiumComposables
import toast.ToastHostState

/**
 * The toast host in the compiled call form that PlanScreenContentLambda uses (state, modifier,
 * bottom padding in dp, composer, changed bits, defaults mask).
 */
object ToastComponents {

    /** [PremiumComposables.ToastHost] with the bottom padding given as whole dp. */
    @JvmStatic
    fun ToastHost(state: ToastHostState, modifier: Modifier, bottomPadding: Int, composer: Composer, changed: Int, defaults: Int) =
        PremiumComposables.ToastHost(state, modifier, bottomPadding.toFloat(), composer, changed, defaults)
}
