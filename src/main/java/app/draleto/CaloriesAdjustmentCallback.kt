package app.draleto

import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The calories adjustment dialog's adjusting button on the menu (after a Health Connect weight):
 * the calories it is given (the estimate the dialog showed) go into [user]'s calorie goal through
 * the progress view model's adjustment.
 */
class CaloriesAdjustmentCallback(
    private val activity: MenuActivity,
    private val user: User
) : (Any?) -> Unit {
    override fun invoke(calories: Any?) {
        val amount = calories as Number
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.healthConnectViewModel.saveUserWeight(user, amount)
        }
    }
}
