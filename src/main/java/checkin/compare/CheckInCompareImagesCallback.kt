/*
 * Applies state pushed to the compare-images fragment according to the action code. Code 0 takes a
 * list of check-ins, replaces the fragment's list and rebinds. It then honours a one-time
 * "openView" argument and reloads the images with colour filters. Codes 1 and 2 store the
 * firstLoad and firstSave flags reported by the popup switches, then rebind.
 */
package checkin.compare

import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin.CheckInCompareImagesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData

class CheckInCompareImagesCallback(
    val fragment: CheckInCompareImagesFragment,
    val action: Int,
) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        when (action) {
            0 -> {
                val all = state as List<CheckInData>
                fragment.checkIns.clear()
                fragment.checkIns.addAll(all)

                // The random pick needs a pair other than the one shown, and with exactly two
                // check-ins no such pair exists, so the button appears only from three up.
                val shouldShow = fragment.getViewModel().checkInsLiveData.value.orEmpty().size > 2
                fragment.binding!!.randomButton.setVisibleOrGone(shouldShow)

                fragment.bindData()

                // Opens the layout requested by the caller once, then clears the request.
                val string = fragment.arguments?.getString("openView", "") ?: ""
                if (string != "") {
                    when (fragment.arguments?.getString("openView", "") ?: "") {
                        "checkInsCompareVertical" -> fragment.showVerticalLayout()
                        "checkInsCompareHorizontal" -> {}
                        "checkInsCompareDiagonal" -> fragment.showDiagonalLayout()
                    }
                    // Clearing the argument stops a later list update from switching the layout
                    // again. "checkInsCompareHorizontal" and unknown values leave the layout
                    // unchanged.
                    fragment.arguments?.putString("openView", "")
                }

                fragment.updateColorFilters()
                fragment.loadImages()
            }
            1 -> {
                fragment.getViewModel().firstLoad = state as Boolean
                fragment.bindData()
            }
            else -> {
                fragment.getViewModel().firstSave = state as Boolean
                fragment.bindData()
            }
        }
    }
}
