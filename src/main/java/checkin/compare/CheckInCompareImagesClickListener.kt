/*
 * Dispatches clicks on the compare-images screen by the action code given at construction. Most
 * branches first change binding or fragment state, such as layoutMode or reversedOrder, and then
 * call bindData, loadImages or updateColorFilters so the screen redraws from it. Sharing and
 * random picking also launch tasks in the view-model scope without waiting for them. The random
 * pair is posted to userLiveData rather than written into the fragment.
 */
package checkin.compare

import android.view.View
import androidx.lifecycle.viewModelScope
import app.notifications4.setVisibleOrGone
import app.meal.ui.showShareMenu
import app.notifications4.showSwitchPopupMenu
import app.notifications4.showToast
import app.progress.chart.CheckInComparePhotoShareTask
import app.progress.chart.CheckInCompareRandomPhotosTask
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuSwitchItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin.CheckInCompareImagesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import kotlin.random.Random
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import share.DefaultShareAction

class CheckInCompareImagesClickListener(
    val fragment: CheckInCompareImagesFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Raises the horizontal chart above the view-mode layout and enables only the
                // top-left tap area; the final else branch does the exact reverse.
                val binding = fragment.binding!!
                binding.viewModeLayout.elevation = 0f
                binding.horizontalChartLayout.elevation = 10f
                binding.tapAreaTopLeft.setVisibleOrGone(true)
                binding.tapAreaBottomRight.setVisibleOrGone(false)
            }
            1 -> {
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch { CheckInComparePhotoShareTask(viewModel).run() }

                // The four callbacks run CheckInCompareImagesAction codes 3 to 6, which restore
                // menu state with "destino" 0 to 3. The clicked view must be non-null here, or the
                // !! throws.
                fragment.showShareMenu(
                    ShareMenuFunctionalities(
                        view!!,
                        fragment.binding!!.ivShareIcon,
                        DefaultShareAction(28),
                        DefaultShareAction(29),
                        { CheckInCompareImagesAction(fragment, 3).invoke() },
                        { CheckInCompareImagesAction(fragment, 4).invoke() },
                        { CheckInCompareImagesAction(fragment, 5).invoke() },
                        { CheckInCompareImagesAction(fragment, 6).invoke() },
                        activityClassName = "com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.CheckInsActivity",
                        isSharingFromDialog = false,
                    ),
                    true,
                    -1,
                )
            }
            2 -> {
                // Only the horizontal group stays visible, and the mode is stored before the
                // redraw calls run.
                fragment.binding!!.layoutModeHorizontal.setVisibleOrGone(true)
                fragment.binding!!.layoutModeVertical.setVisibleOrGone(false)
                fragment.binding!!.layoutModeDiagonal.setVisibleOrGone(false)
                fragment.layoutMode = "HORIZONTAL"
                fragment.bindData()
                fragment.loadImages()
                fragment.updateColorFilters()
            }
            3 -> {
                // Each switch starts from the view model's current firstLoad or firstSave. It
                // reports changes to CheckInCompareImagesCallback code 1 or 2, which writes the
                // flag back and rebinds.
                val items = listOf(
                    PopupMenuSwitchItem(
                        0,
                        fragment.getString(2132088705),
                        CheckInCompareImagesCallback(fragment, 1),
                        true,
                        fragment.getViewModel().firstLoad,
                        false,
                    ),
                    PopupMenuSwitchItem(
                        0,
                        fragment.getString(2132084367),
                        CheckInCompareImagesCallback(fragment, 2),
                        true,
                        fragment.getViewModel().firstSave,
                        false,
                    ),
                )
                fragment.showSwitchPopupMenu(
                    fragment.requireContext(),
                    items,
                    view!!,
                )
            }
            4 -> {
                // These are the same helpers that an "openView" argument triggers in
                // CheckInCompareImagesCallback.
                fragment.showVerticalLayout()
                fragment.loadImages()
                fragment.updateColorFilters()
            }
            5 -> {
                fragment.showDiagonalLayout()
                fragment.loadImages()
                fragment.updateColorFilters()
            }
            6 -> {
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch { CheckInCompareRandomPhotosTask(viewModel).run() }

                // Copies the list so the draw works on a fixed snapshot. List.random throws on an
                // empty list.
                val availableCheckIns = ArrayList(viewModel.checkInsLiveData.value.orEmpty())
                var checkInsToShow = arrayListOf<CheckInData>()
                var shouldStop = false
                // Draw two different check-ins that are not both already shown.
                while (!shouldStop) {
                    // Each draw is independent and with replacement, so a round can repeat a
                    // check-in. A round is accepted only when the two differ and are not both
                    // already shown. Example: with A and B shown and A, B, C available, (A, A) and
                    // (B, A) are rejected, while (C, A) is accepted.
                    checkInsToShow.clear()
                    val randomCheckIn1 = availableCheckIns.random(Random)
                    val randomCheckIn2 = availableCheckIns.random(Random)
                    checkInsToShow.add(randomCheckIn1)
                    checkInsToShow.add(randomCheckIn2)

                    val alreadyContains = fragment.checkIns.containsAll(checkInsToShow)
                    shouldStop = randomCheckIn1 != randomCheckIn2 && !alreadyContains
                }
                // postValue hands the pair to observers later on the main thread, not within this
                // click.
                viewModel.userLiveData.postValue(checkInsToShow)
            }
            7 -> {
                fragment.findNavController().navigateUp()
            }
            8 -> {
                // Flips the order, then rebinds and reloads the images; the colour filters are
                // left as they are.
                fragment.reversedOrder = !fragment.reversedOrder
                fragment.bindData()
                fragment.loadImages()
            }
            9 -> {
                fragment.binding!!.rightButton.isClickable = true
                fragment.binding!!.leftButton.isClickable = false
                fragment.showToast("1")
            }
            else -> {
                // Reached by any action from 10 up.
                val binding = fragment.binding!!
                binding.viewModeLayout.elevation = 10f
                binding.horizontalChartLayout.elevation = 0f
                binding.tapAreaTopLeft.setVisibleOrGone(false)
                binding.tapAreaBottomRight.setVisibleOrGone(true)
            }
        }
    }
}
