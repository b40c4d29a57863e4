/*
 * Handles a click on the check-in compare screen according to the action code fixed at
 * construction. Code 0 navigates back, and any other code starts a comparison. A comparison posts
 * the fragment's selected check-ins to the view model's userLiveData, starts the photo task and
 * opens the images screen with an empty argument bundle.
 */
package checkin.compare

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.notifications4.showToast
import app.progress.chart.CheckInComparePhotoTask
import app.ui.compose2.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin.CheckInCompareFragment
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController

class CheckInCompareClickListener(
    val fragment: CheckInCompareFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                val selected = fragment.selectedItems
                // At least two check-ins are needed for a comparison.
                if (selected.size < 2) {
                    fragment.showToast(fragment.getString(2132083376))
                } else {
                    val vm = fragment.viewModel
                    vm.userLiveData.postValue(selected)

                    // The task runs asynchronously in the view-model scope, so the navigation
                    // below does not wait for it.
                    vm.viewModelScope.launch { CheckInComparePhotoTask(vm).run() }

                    val args = Bundle()
                    fragment.findNavController().navigate(R.id.checkInsCompareImagesFragment, args, null)
                }
            }
        }
    }
}
