/*
 * Acts as both the onboarding activity's result callback and its window-insets listener. When a
 * result carries the GO_TO_TRACK_CALORIES_TUTORIAL flag, it calls goToTrackCaloriesTutorial.
 * Otherwise it starts MenuActivity in a fresh task and finishes onboarding with RESULT_OK. The
 * insets listener sets the queue view's top margin and the bottom navigation container's bottom
 * margin from the system and navigation bar insets, and zeroes both in full-screen mode.
 */
package app.onboarding4

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class OnBoardingResultHandler(
    val activity: OnBoardingActivity
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    override fun onActivityResult(activityResult: ActivityResult) {
        // Missing result data counts as false and falls through to the MenuActivity route.
        var isGoToTrackCalories = false
        val data: Intent? = activityResult.data
        if (data != null) {
            isGoToTrackCalories = data.getBooleanExtra("GO_TO_TRACK_CALORIES_TUTORIAL", false)
        }
        println("ISGOTOTRACK CALORIES $isGoToTrackCalories")
        if (isGoToTrackCalories) {
            activity.goToTrackCaloriesTutorial()
            return
        }
        val intent = Intent(activity.applicationContext, MenuActivity::class.java)
        // New task that clears the existing one
        intent.setFlags(268468224)
        activity.startActivity(intent)
        // setResult runs before finish so whatever started this activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // 519: system bars type mask, 2: navigation bars type mask
        val systemBarsInsets: Insets = windowInsets.getInsets(519)
        val navigationBarsInsets: Insets = windowInsets.getInsets(2)
        println("insetsBtttomNavigation $navigationBarsInsets")
        println("insetsSystemBars toolbar $systemBarsInsets")
        val toolbar: View = activity.binding.content.queue
        val toolbarParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // isFullScreenMode is compared with true, so a null value counts as not full-screen and
        // the top system-bar inset is applied.
        toolbarParams.topMargin =
            if (activity.getViewModel().isFullScreenMode.value == true) 0 else systemBarsInsets.top
        toolbar.layoutParams = toolbarParams
        val bottomView: View = activity.binding.bottomNavigation.container
        val bottomParams = bottomView.layoutParams as ViewGroup.MarginLayoutParams
        bottomParams.bottomMargin =
            if (activity.getViewModel().isFullScreenMode.value != true) navigationBarsInsets.bottom else 0
        bottomView.layoutParams = bottomParams
        // Returning CONSUMED means child views receive consumed insets and do not apply these
        // margins a second time.
        return WindowInsetsCompat.CONSUMED
    }
}
