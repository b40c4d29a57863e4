/*
 * Runs one of eight settings actions when called with no arguments, with `kind` choosing which.
 * Kinds 0 to 3 hide the profile view and navigate by a fixed action id through the fragment's
 * NavController. Kinds 4 to 6 read premium status from menuSharedViewModel and either open the
 * feature or show a notice dialog or a paywall. Any other kind opens the referral bottom sheet.
 * Every branch returns without effect when isSafeFragment is false, and invoke returns Unit.
 */
package app.ui.callbacks2

import android.util.Log

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

import app.navigation.navController
import app.navigation.navigateSafely
import app.notifications4.startPayWallFromFragment
import app.obvabex.ObvaBexNoticeFragment
import referral.sheet.ReferralBottomSheetFragment
import androidx.navigation.fragment.NavHostFragment

// Click actions of the settings screen; `kind` selects the action, which only runs while the fragment is safe to use.
class NavigationAction(val isSafeFragment: Boolean, val composeParams: ComposeParams, val kind: Int): Function0<Any> {
    override fun invoke(): Any {
        when(kind) {
            // The safety check sits inside each branch, so a new branch needs its own.
            0 -> {
                if(!isSafeFragment) return Unit
                // The safe call skips the hide when profileViewModel is null, but navigation still
                // goes ahead.
                composeParams.profileViewModel?.setVisible(false)
                // Kinds 0 to 3 differ only in this action id, which is given as a raw integer.
                val directions = ActionOnlyNavDirections(2131427604)
                // The fragment must be non-null, or `!!` throws before navigation.
                NavHostFragment.findNavController(composeParams.fragment!!).navigate(directions)
            }
            1 -> {
                if(!isSafeFragment) return Unit
                composeParams.profileViewModel?.setVisible(false)
                val directions = ActionOnlyNavDirections(2131427606)
                NavHostFragment.findNavController(composeParams.fragment!!).navigate(directions)
            }
            2 -> {
                if(!isSafeFragment) return Unit
                composeParams.profileViewModel?.setVisible(false)
                val directions = ActionOnlyNavDirections(2131427607)
                NavHostFragment.findNavController(composeParams.fragment!!).navigate(directions)
            }

            3 -> {
                if(!isSafeFragment) return Unit
                composeParams.profileViewModel?.setVisible(false)
                val directions = ActionOnlyNavDirections(2131427605)
                NavHostFragment.findNavController(composeParams.fragment!!).navigate(directions)
            }

            4 -> {
                // Logged before the check, so the entry appears even when the action is skipped.
                Log.d("ISSAFEFRAGMENT", isSafeFragment.toString())
                if(!isSafeFragment) return Unit

                // Reads the current value of switchedData; a null view model or value throws.
                val isPremium = composeParams.menuSharedViewModel!!.switchedData.value!!.isPremium
                if(isPremium){
                    if(!isSafeFragment) return Unit
                    // Premium users navigate through navigateSafely with no arguments.
                    navController(composeParams).navigateSafely(2131427493, null)
                }else{
                    if(!isSafeFragment) return Unit
                    val dialog = ObvaBexNoticeFragment()
                    // Users who are not premium get the notice dialog on the parent fragment's
                    // manager, with an empty tag.
                    dialog.show(composeParams.fragment!!.parentFragmentManager, "")
                }
            }

            5 -> {
                Log.d("ISSAFEFRAGMENT", isSafeFragment.toString())
                if(!isSafeFragment) return Unit
                val isPremium = composeParams.menuSharedViewModel!!.switchedData.value!!.isPremium
                if(isPremium){
                    if(!isSafeFragment) return Unit
                    val controller = navController(composeParams)
                    // Unlike kind 4, this uses plain navigate with a source argument and the four
                    // enter, exit and pop animations.
                    val args = bundleOf(Pair("SHOPPING_LIST_SOURCE", "settings"))
                    controller.navigate(
                        R.id.shoppingListsFragment, args,
                        NavOptions.Builder()
                            .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                            .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                            .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                            .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                            .build()
                    )
                }else{
                    // Users who are not premium get the paywall named SHOPPING_LIST instead of
                    // navigation.
                    startPayWallFromFragment(composeParams.fragment!!, paywallName = "SHOPPING_LIST")
                }
            }

            6 -> {
                Log.d("ISSAFEFRAGMENT", isSafeFragment.toString())
                if(!isSafeFragment) return Unit
                // The profile view is hidden before the premium check, so it is hidden even when
                // the paywall opens.
                composeParams.profileViewModel?.setVisible(false)
                val isPremium = composeParams.menuSharedViewModel!!.switchedData.value!!.isPremium
                if(isPremium){
                    if(!isSafeFragment) return Unit
                    // Premium users don't navigate here; the action only sets the fasting view
                    // model to loading.
                    composeParams.fasticViewModel!!.setLoading(true)
                }else{
                    startPayWallFromFragment(composeParams.fragment!!, paywallName = "FASTINGS")
                }
            }

            else -> {
                // Handles every kind other than 0 to 6.
                Log.d("ISSAFEFRAGMENT", isSafeFragment.toString())
                if(!isSafeFragment) return Unit
                val dialog = ReferralBottomSheetFragment()
                // The sheet receives ARGS_SOURCE set to MANUAL before it is shown.
                dialog.arguments = bundleOf("ARGS_SOURCE" to "MANUAL")
                dialog.show(composeParams.fragment!!.parentFragmentManager, "")
            }
        }
        return Unit
    }

}
