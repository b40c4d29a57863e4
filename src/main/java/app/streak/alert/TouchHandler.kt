/*
 * Packs many unrelated touch listeners into one class: caseIndex picks both the branch and the
 * type that target is cast to, and a mismatched pair throws ClassCastException on the first touch.
 * Returning true consumes the event so the view's own handling never sees it, and false lets it
 * continue. Branches that read event with !! throw on null, while cases 4 and 10 and the final
 * branch ignore a null event.
 */
package app.streak.alert

import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.search.SearchView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import app.notifications4.visibleOrGone
import app.notifications4.startPayWallFromFragment
import app.recipe.editor.AlertAction
import app.onboarding.OnBoardingFragment
import app.servings.ServingViewHolder
import app.exercise.search.ExerciseSearchBottomSheet
import referral.sheet.ReferralBottomSheetFragment
import flash.FlashViewHolder
import android.os.Bundle

class TouchHandler(private val target: Any, private val caseIndex: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
    return when(caseIndex){
            0 -> {
                // A press resets the banner state to false. A release opens the
                // BANNER_GET_PREMIUM_FROM_PLAN paywall, whose callback resets it again; a null
                // mPlanViewmodel skips both resets.
                target as BannerFragment
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.d("BANNER_REFERRAL", "actionDown")
                        target.mPlanViewmodel?.updateBannerState(false)
                    }

                    MotionEvent.ACTION_UP -> {
                        Log.d("BANNER_REFERRAL", "actionUp")
                        target.startPayWallFromFragment(callback = { target.mPlanViewmodel?.updateBannerState(false) }, paywallName = "BANNER_GET_PREMIUM_FROM_PLAN")
                    }

                    MotionEvent.ACTION_CANCEL -> Log.d("BANNER_REFERRAL", "actioncancel")
                }
                true
            }
            1 -> {
                // Presses are handled as in case 0, but a release shows a referral sheet with
                // source MANUAL through the parent fragment manager.
                target as TouchableBannerFragment
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.d("BANNER_REFERRAL", "actionDown")
                        target.mPlanViewmodel?.updateBannerState(false)
                    }

                    MotionEvent.ACTION_UP -> {
                        Log.d("BANNER_REFERRAL", "actionUp")
                        val referralBottomSheetFragment = ReferralBottomSheetFragment().apply { arguments =
                            Bundle().apply { putString("ARGS_SOURCE","MANUAL") }
                        }
                        referralBottomSheetFragment.show(target.parentFragmentManager, "")
                    }

                    MotionEvent.ACTION_CANCEL -> Log.d("BANNER_REFERRAL", "actioncancel")
                }
                true
            }
            2 -> {
                // Reports a click for accessibility, then feeds each event to the scale detector
                // and consumes it, so pinches reach only the detector.
                target as ScaleGestureDetector

                view.performClick()
                target.onTouchEvent(event!!)
                true
            }
            3 -> {
                target as SearchView
                // Focus is cleared and the keyboard hidden only when the soft-input mode is
                // SOFT_INPUT_ADJUST_NOTHING.
                if(target.softInputMode == android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    target.clearFocusAndHideKeyboard()
                }
                false
            }
            4 -> {
                target as DatabaseFragment

                if (event?.action == MotionEvent.ACTION_UP) {
                    // Acts only on a release on the first tab. With no visible cursor, or on first
                    // load, the result list replaces composeHost and search is turned off. Results
                    // are refreshed in either case.
                    if (target.binding!!.tabLayout.selectedTabPosition == 0) {
                        if (!target.binding!!.searchField.isCursorVisible || target.isFirstLoad) {
                            target.binding!!.resultList.visibleOrGone = true
                            target.binding!!.composeHost.visibleOrGone = false
                            target.databaseViewModel.setSearchActive(false)
                            target.updateSearchLayout(3)
                        }
                        target.refreshSearchResults(false, false, false)

                    }
                }

                false
            }

            5 -> {
                // Disables tertiaryIcon while a finger is down or moving and enables it on cancel;
                // case 8 does the same for another fragment.
                target as OnBoardingFragment
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        target.binding!!.tertiaryIcon.isEnabled = false
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        target.binding!!.tertiaryIcon.isEnabled = true
                    }
                }
                true
            }
            6 -> {
                target as FlashViewHolder
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val currentTime = System.currentTimeMillis()
                    // Example: with lastClickTime 1000, a release at 1250 gives 250, so the flag
                    // stays set. At 1400 the gap is 400 and the flag is cleared before
                    // toggleFlash. A negative gap also clears it.
                    val doubleClickTime = currentTime - target.lastClickTime

                    // The flag is cleared unless the previous tap came within 300 ms
                    if (doubleClickTime !in 0L..300L) {
                        target.isFlashEnabled = false
                    }

                    target.toggleFlash()
                    // After toggling, the flag is always set back to true, and the tap time is
                    // stored for the next comparison.
                    target.isFlashEnabled = true

                    target.lastClickTime = System.currentTimeMillis()
                }

                false
            }
            7 -> {
                target as ServingViewHolder
                // Any event, not only a release, marks the holder bound, and the event still
                // passes on.
                target.isBound = true
                false
            }
            8 -> {
                target as InitialOnBoardingResumeDataFragment
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        target.binding!!.tertiaryIcon.isEnabled = false
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        target.binding!!.tertiaryIcon.isEnabled = true
                    }
                }
                true

            }
            9->{
                target as AlertAction
                // The action runs once per release, and down, move and scroll events are only
                // printed. Every event is consumed.
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        println("MAINDASHBOARD action down")
                    }

                    MotionEvent.ACTION_UP -> {

                        target.invoke()


                    }

                    MotionEvent.ACTION_SCROLL -> {

                        println("MAINDASHBOARD ACTION_SCROLL")
                    }

                    MotionEvent.ACTION_MOVE -> {

                        println("MAINDASHBOARD action_move")

                    }
                }
                true
            }
            10 -> {
                target as RecipesFragment
                if (event?.action == MotionEvent.ACTION_UP) {
                    // On the first tab, a release with the cursor hidden swaps the recipe group
                    // for the search list; on other tabs it only shows the cursor.
                    if (target.binding!!.tabLayout.selectedTabPosition == 0) {
                        if (!target.binding!!.searchField.isCursorVisible) {
                            target.binding!!.groupRecipeSearch.visibleOrGone = false
                            target.binding!!.rvSearchView.visibleOrGone = true
                            target.updateSearchLayout(3)
                        }
                    } else {
                        target.binding!!.searchField.isCursorVisible = true
                    }
                }
                false
            }

            else -> {
                // Every caseIndex not matched above, whether negative or above 10, lands here.
                target as ExerciseSearchBottomSheet
                if (event?.action == MotionEvent.ACTION_UP) {

                    // Cursor visibility marks search mode. The first release with it hidden shows
                    // the search list, hides results and the pager, deselects both tabs and shows
                    // the cursor, so later releases change nothing.
                    if (!target.binding!!.searchField.isCursorVisible) {
                        target.binding!!.rvSearchView.visibleOrGone = true
                        target.binding!!.rvSearchResults.visibleOrGone = false
                        target.binding!!.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(target.requireContext(), R.color.orange))
                        target.binding!!.tabLayout.getTabAt(0)?.view?.isSelected = false
                        target.binding!!.tabLayout.getTabAt(1)?.view?.isSelected = false
                        target.binding!!.exerciseViewPager.visibleOrGone = false
                        target.binding!!.searchField.isCursorVisible = true
                    }
                }
                false
            }
        }
    }
}
