package app.fasting

import android.view.View
import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment
import app.notifications4.showToast

/**
 * Follows FastingViewModel.updateUserFasting for the fasting screen (selector 0: fasting switched
 * off): the updated user redraws the screen, a failure shows the general error toast.
 */
class FastingUpdateObserver(
    private val selector: Int,
    private val fragment: FasticMainFragment,
    private val view: View,
) : Observer<Response<User>> {
    override fun onChanged(response: Response<User>) {
        when (response) {
            is Response.Success -> fragment.updateFastingUi(response.data)
            is Response.Error -> {
                response.failure.printStackTrace()
                showToast(fragment, fragment.getString(R.string.error_general_try_later))
            }
        }
    }
}
