/*
 * Reacts to LiveData emissions for the records screen, with the branch chosen by the mode passed
 * in. Mode 1 builds both adapters on the fragment's binding and then calls the fragment's setup
 * methods. The default branch reads the user's unit preferences and subscribes a new observer to
 * loadCheckIns. Mode 0 takes a list of check-ins, refills the fragment's items and fullScreenItems
 * lists in place, posts them to the view model and shows or hides the mode buttons. It then may
 * act once on a pending openView request.
 */
package app.progress.records

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutines.observeLiveData
import app.notifications4.setVisibleOrGone
import androidx.navigation.fragment.findNavController
import app.ui.textlist.CheckInSummaryAdapter as CheckInFullScreenAdapter
import app.ui.textlist.CheckInMultiAdapter as RecordAdapter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment
import androidx.navigation.navOptions

// mode 0: check-ins list, mode 1: initial setup, otherwise: user changes
class ShowRecordsObserver(val fragment: ShowRecordsFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            // The value must be a non-null ArrayList, or the cast throws; the element type is not
            // checked at runtime.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val checkIns = value as ArrayList<CheckInData>

                // Update the items list
                val itemsRef = fragment.items
                // Clearing and refilling keeps the list instance the fragment already holds, so
                // other holders of that reference see the new contents.
                itemsRef.clear()
                itemsRef.addAll(checkIns)

                fragment.viewModel.loadingLiveData.postValue(checkIns)

                // Filter check-ins that have images for full screen mode
                val fullScreenItemsRef = fragment.fullScreenItems
                fullScreenItemsRef.clear()

                // Create a list of check-ins with images
                val checkInsWithImages = ArrayList<CheckInData>()
                // A check-in counts only when weightData and its images are non-null and images is
                // non-empty; for example, check-ins with 2, 0 and null images leave one entry.
                for (checkIn in checkIns) {
                    val imageUrls = checkIn.weightData?.images
                    if (imageUrls != null && imageUrls.isNotEmpty()) {
                        checkInsWithImages.add(checkIn)
                    }
                }
                fullScreenItemsRef.addAll(checkInsWithImages)

                fragment.viewModel.errorLiveData.postValue(fullScreenItemsRef)

                fragment.updateViewState()

                // The flag and the count use the same test as the loop, so with one imaged
                // check-in the image button shows but compare stays gone, since compare needs more
                // than one.
                val imag = checkIns.any { it.weightData?.images?.isNotEmpty() == true }

                // Count check-ins with images (which will be in fullScreenItems)
                val checkInsWithImagesCount = checkIns.count { it.weightData?.images?.isNotEmpty() == true }


                fragment.binding!!.imageModeButton.setVisibleOrGone(imag)
                fragment.binding!!.compareButton.setVisibleOrGone(checkInsWithImagesCount > 1)

                // Either flag being true selects the add icon; the list-style icon shows only when
                // both are false.
                if (fragment.viewModel.firstLoad || fragment.viewModel.firstSave){
                    fragment.binding!!.modeToggleIcon.setImageResource(R.drawable.add_button)
                }else{
                    fragment.binding!!.modeToggleIcon.setImageResource(R.drawable.list_style_svgrepo_com)
                }
                System.out.println("openview showRecordsFragment "+fragment.openView)
                // An empty string means no pending request; an unmatched non-empty value runs no
                // branch but is still cleared below.
                if (fragment.openView != "") {
                    when (fragment.openView) {
                        "checkInsListMode" -> {
                            // List mode needs no action
                        }
                        "checkInsImageMode" -> {
                            System.out.println("openview image mode")
                            // Switch to full screen mode if we have images
                            if (fragment.fullScreenItems.isNotEmpty()) {
                                fragment.showFullScreenMode()
                            }
                        }
                        "checkInsCompareSelect" -> {
                            // Start compare select mode if we have enough items
                            if (fragment.fullScreenItems.size >= 2) {
                                val args = Bundle()

                                fragment.findNavController()
                                    .navigate(
                                        R.id.compareSelectFragment,
                                        args,
                                        navOptions { anim { enter = R.anim.nav_enter_anim; exit = R.anim.nav_exit_anim; popEnter = R.anim.nav_pop_enter_anim; popExit = R.anim.nav_pop_exit_anim } }
                                    )
                            }
                        }
                        "checkInsCompareVertical", "checkInsCompareHorizontal", "checkInsCompareDiagonal" -> {
                            // Start compare modes if we have enough items
                            if (fragment.fullScreenItems.size >= 2) {
                                // The requested name is passed on under openView, so the
                                // destination learns which of the three compare variants was asked
                                // for.
                                fragment.findNavController().navigate(
                                    R.id.compareFragment,
                                    Bundle().apply { putString("openView", fragment.openView) },
                                    navOptions { anim { enter = R.anim.nav_enter_anim; exit = R.anim.nav_exit_anim; popEnter = R.anim.nav_pop_enter_anim; popExit = R.anim.nav_pop_exit_anim } }
                                )
                            }
                        }
                    }
                    // Only the activity's intent extra is blanked; fragment.openView is not
                    // changed here, and with no activity attached nothing is cleared.
                    fragment.activity?.intent?.putExtra("openView", "")
                }
            }
            1 -> {
                Log.d("ShowRecordsFragment", "init")
                val context = fragment.requireContext()
                val mUserViewModel = fragment.mUserViewModel!!
                fragment.rvRecordAdapter = RecordAdapter(context, mUserViewModel, fragment, fragment.draletoUtilsRefactor)
                fragment.binding!!.recordsRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
                fragment.binding!!.recordsRecyclerView.adapter = fragment.rvRecordAdapter
                fragment.checkInFullScreenAdapter =
                    CheckInFullScreenAdapter(fragment.requireContext(), fragment.mUserViewModel!!, fragment)
                fragment.binding!!.fullScreenViewPager.adapter = fragment.checkInFullScreenAdapter
                // Both adapters are created and attached before the three setup methods run.
                fragment.setupListeners()
                fragment.setupViews()
                fragment.setupObservers()
            }
            else -> {
                // A null emission does nothing; any non-null value starts a fresh loadCheckIns
                // with the current unit preferences, observed on the fragment's view lifecycle.
                if (value != null) {
                    val massVolumeUnit = fragment.mUserViewModel!!.preferences!!.metricPreferences.massVolumeUnit
                    val lengthUnit = fragment.mUserViewModel!!.preferences!!.metricPreferences.lengthUnit
                    val data = fragment.viewModel.loadCheckIns(massVolumeUnit, lengthUnit)
                    data.observeLiveData(fragment.viewLifecycleOwner, ShowRecordsObserver(fragment, 1))
                }
            }
        }
    }
}
