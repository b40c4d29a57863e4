package onboarding

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingNotificationFragment

/**
 * The notification screen's callbacks: the answer to the notification permission request (its
 * permissionLauncher) and the insets listener of the skip text (txtOmitir). Guess: an answer goes on
 * as the skip and Continue paths do (handleNavigation), and the skip text keeps its own bottom
 * padding above the navigation bar.
 */
class NotificationScreenCallback(val fragment: InitialOnBoardingNotificationFragment) :
    ActivityResultCallback<Boolean>, OnApplyWindowInsetsListener {

    private var initialBottomPadding: Int? = null

    override fun onActivityResult(result: Boolean) {
        fragment.handleNavigation()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = initialBottomPadding ?: view.paddingBottom.also { initialBottomPadding = it }
        val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom + navigationBar.bottom)
        return insets
    }
}
