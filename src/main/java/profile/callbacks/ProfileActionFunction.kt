/*
 * Turns a profile-screen event into navigation: the fixed actionId picks a branch, and the value
 * passed to invoke is read as that branch's input. Branch 0 takes any non-null Boolean as the
 * signal to open the fasting activity through the fragment's galleryLauncher. Branches 1 and 2
 * send premium users to the coach chat and everyone else to the paywall. Any other id reads the
 * value as OpenViewData and rebuilds the settings Compose content. The class keeps no state;
 * everything it reads or changes lives on ProfileFragment and its view models.
 */
package profile.callbacks

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import app.chat.items.ChatSource
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.OpenViewData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import app.notifications4.startPayWallFromFragment
import androidx.core.app.ActivityOptionsCompat as ActivityTransitionOptions

/**
 * One instance handles one action for its whole life; ProfileObserver builds ids 1 and 2 for the
 * coach button and the coach card.
 */
class ProfileActionFunction(
    private val fragment: ProfileFragment,
    private val actionId: Int
) : Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        when (actionId) {
            0 -> {
                // The cast accepts null, which skips the branch, but a non-null value that is not
                // a Boolean throws ClassCastException; true and false both open the screen.
                val boolean = t as Boolean?
                if (boolean != null) {
                    val intent = Intent(fragment.requireActivity(), FasticActivity::class.java)
                    val params =
                        fragment.buildComposeParams().fragment!!.requireActivity()

                    // The slide animation is built on the activity reached through
                    // buildComposeParams(), and the !! there throws if that fragment is null.
                    val options = ActivityTransitionOptions.makeCustomAnimation(
                        params,
                        R.anim.slide_in_right, R.anim.slide_out_left
                    )

                    // Onboarding is forced only when no fasting preferences are saved;
                    // mUserViewModel and preferences must both be non-null or the !! throws.
                    if (fragment.mUserViewModel!!.preferences!!.fastPreferences == null) {
                        intent.putExtra("IS_FORCING_ONBOARDING", true)
                    }
                    intent.putExtra("IS_FROM_SETTINGS", true)

                    intent.putExtra("CUSTOM_ANIMATION", true)

                    // The loading state is cleared right after the activity starts, not when it
                    // returns a result.
                    fragment.galleryLauncher.launch(intent, options)
                    fragment.subscriptionViewModel.setLoading(null)
                }


            }

            1 -> {
                // A null view model counts as non-premium, so the user lands on the paywall.
                if (fragment.mUserViewModel != null && fragment.mUserViewModel!!.isPremium) {

                    fragment.startActivity(
                        DraletoCoachActivity.open(
                            context = fragment.requireContext(), source = ChatSource.SETTINGS
                        )
                    )

                } else {
                    val intent =
                        Intent(fragment.requireContext(), PayWallActivity::class.java)
                    // The paywall gets the coach variant and the settings chat source as extras,
                    // and startPayWallFromFragment gets its own source label.
                    intent.putExtra(
                        "SHOW_CUSTOM_PAYWALL",
                        "CUSTOM_PAYWALL_DRALETO_COACH"
                    )
                    intent.putExtra("ARGS_SOURCE", ChatSource.SETTINGS)
                    fragment.startPayWallFromFragment(intent, source = "DRALETO_COACH")
                }


            }

            2 -> {
                if (fragment.mUserViewModel != null && fragment.mUserViewModel!!.isPremium) {

                    fragment.startActivity(
                        DraletoCoachActivity.open(
                            context = fragment.requireContext(), source = ChatSource.SETTINGS
                        )
                    )

                } else {
                    val intent =
                        Intent(fragment.requireContext(), PayWallActivity::class.java)
                    intent.putExtra(
                        "SHOW_CUSTOM_PAYWALL",
                        "CUSTOM_PAYWALL_DRALETO_COACH"
                    )
                    intent.putExtra("ARGS_SOURCE", ChatSource.SETTINGS)
                    fragment.startPayWallFromFragment(intent, source = "DRALETO_COACH")
                }


            }

            else -> {
                // A null value still passes the check below, because its null openViewId is not
                // equal to the empty string, and a null openView is then stored.
                val data = t as OpenViewData?
                println("SETTINGS OPEN VIEW -> $data")

                if (data?.openViewId != "") {


                    // A fresh Bundle replaces the fragment's arguments entirely, so any other keys
                    // it held are dropped.
                    fragment.arguments = Bundle().apply {
                        putString("openView", data?.openViewId)
                    }

                    val composeVIew = fragment.binding!!.composeView

                    composeVIew.setContent {
                        // collect states
                        val userSettings = fragment.profileViewModel.coreUser.collectAsState()


                        // collectAsState re-runs this block on each coreUser emission: only a
                        // Success with non-null data shows SettingsScreen, while null data, Error
                        // and Loading all show the loading placeholder.
                        when (val userSettingsValue = userSettings.value) {
                            is DataState2.Success -> {
                                if (userSettingsValue.data != null) {
                                    SettingsScreen(fragment,userSettingsValue.data!!)
                                } else {
                                    SettingLoading()
                                }
                            }

                            is DataState2.Error -> {
                                SettingLoading()
                            }

                            is DataState2.Loading -> {
                                SettingLoading()
                            }
                        }
                    }

                }





            }
        }
    }
}
