/*
 * Runs the confirmation step of an end-fast dialog. Selector 0 delegates to observeFastingState
 * with false, and any other selector collapses the panel and turns fasting off.
 */
package app.fasting

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment
import app.notifications4.deepCopySerializable
import app.coroutines.observeLiveData

class FastingToggleAction(private val fragment: FasticMainFragment, private val view: View, private val selector: Int) : Function0<Any> {
    override fun invoke(): Any = when (selector) {
        0 -> {
            FasticMainFragment.observeFastingState(view, fragment, false)
        }
        else -> {
            // The panel height animates over 300 ms from topHeight to bottomHeight, driven by
            // FastingHeightUpdateListener and FastingAnimatorListener, while analytics records
            // fastingDeactivated.
            val animHeight = ValueAnimator.ofInt(fragment.topHeight, fragment.bottomHeight)

            val draletoAnalyticsManager = fragment.draletoAnalyticsManager
            Log.d("logEvent", "---------- fastingDeactivated ==============")
            app.sync3.AnalyticsLogger.logEvent(
                draletoAnalyticsManager.getFirebaseAnalytics(),
                "fastingDeactivated"
            )

            animHeight.duration = 300
            animHeight.addUpdateListener(FastingHeightUpdateListener(fragment, 0))
            animHeight.addListener(FastingAnimatorListener(fragment, 0))
            animHeight.start()


            // fastingEnabled is cleared on the result of deepCopySerializable rather than on
            // mUserViewModel, and only its fastPreferences are sent. The outcome goes to
            // FastingUpdateObserver. A null user, preferences or fastPreferences throws on !!.
            val currentUser = deepCopySerializable(fragment.mUserViewModel!!)
            currentUser.preferences!!.fastPreferences!!.fastingEnabled = false
            fragment.fastingViewModel.updateUserFasting(
                fastPreferencesData = currentUser.preferences!!.fastPreferences!!
            ).observeLiveData(fragment.viewLifecycleOwner, FastingUpdateObserver(0, fragment, view))
        }
    }
}
