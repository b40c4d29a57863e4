/*
 * Reacts to LiveData emissions for the profile screen, with the constructor id choosing how each
 * emitted value is read. Id 0 finishes setting up the screen once data is available. Id 1 chains
 * into observing the current daily record with id 4, and ids 2 and 4 save a daily record. Id 3
 * opens a Uri, and any other id shows an uploaded profile picture. State lives on ProfileFragment
 * and its profileViewModel, which these branches read and change.
 */
package profile.callbacks

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Observer
import app.fasting.BackPressedCallback
import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import app.notifications4.setDebouncedClickListener
import app.notifications4.setKeepScreenOn
import app.notifications4.setOptionalGroupVisible
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import app.coroutines.observeLiveData

class ProfileObserver(
    private val fragment: ProfileFragment,
    private val actionId: Int
) : Observer<Any?> {
    /**
     * Each branch casts t to the type it expects, and a value of another type throws
     * ClassCastException.
     */
    override fun onChanged(t: Any?) {
        when (actionId) {
            0 -> {
                // This cast does not accept null, so a null emission throws; false does nothing.
                val isDataAvailable = t as Boolean
                if (isDataAvailable) {
                    // When core data is missing, the user goes back to SplashActivity, and the
                    // setup below runs only when that data is present.
                    if (!fragment.isCoreDataAvailable()) {
                        val intent = Intent(fragment.requireContext(), SplashActivity::class.java)
                        fragment.startActivity(intent)
                    } else {
                        // The openView extra is copied into the fragment's arguments, if it has
                        // any, and then blanked on the activity intent, so a later emission does
                        // not reopen the same view. let runs even for a null extra, and
                        // isNullOrEmpty handles that case.
                        fragment.activity?.intent?.getStringExtra("openView").let {
                            if (!it.isNullOrEmpty()) {
                                Log.d("ProfileFragment", "argument open -> $it")
                                // set argument
                                fragment.arguments?.putString("openView", it)
                                // set empty
                                fragment.activity?.intent?.putExtra("openView","")
                                println("ProfileFragment - set open view empty")
                            }
                        }

                        // -------------- COMPOSE SECTION ------------------------

                        val composeVIew = fragment.binding!!.composeView

                        // The rendering is the same as in ProfileActionFunction's default branch:
                        // only a Success with non-null data shows SettingsScreen, and everything
                        // else shows the loading placeholder.
                        composeVIew.setContent {
                            // collect states
                            val userSettings = fragment.profileViewModel.coreUser.collectAsState()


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



                        // Clicks on the coach button and the coach card are debounced by 500 ms
                        // and routed to ProfileActionFunction ids 1 and 2.
                        setDebouncedClickListener(
                            500L, fragment.binding!!.coachButton, fragment, ProfileActionFunction(fragment, 1)
                        )
                        setDebouncedClickListener(
                            500L, fragment.binding!!.coachCard, fragment, ProfileActionFunction(fragment, 2)
                        )

                        fragment.binding!!.coachButton.setVisibleOrGone(true)
                        // The loading layout is hidden only after the Compose content and click
                        // handlers exist.
                        fragment.binding!!.loadingLayout.container.setVisibleOrGone(false)

                        fragment.setupObservers()

                        // Registering with viewLifecycleOwner ties the back callback to the
                        // fragment's view, so it is removed when that view is destroyed.
                        fragment.activity?.onBackPressedDispatcher?.addCallback(
                            fragment.viewLifecycleOwner, BackPressedCallback(fragment, 27)
                        )


                        // reset
                        fragment.profileViewModel.combinedUserData = null




                    }



                }

            }

            1 -> {
                val user = t as User?
                if (user != null) {
                    println("userdashboarddddddddddddddd " + user.preferences.toString())
                    // The lookup runs only when a daily record is already loaded. copyLiveData is
                    // set to 2 first, and then the record fetched by its id is observed with id 4,
                    // which saves it. Each user emission adds another observer.
                    if (fragment.profileViewModel.dailyRecordLiveData.value != null) {
                        fragment.profileViewModel.copyLiveData.value = 2
                        Log.d("FORCING_FASTING", "responseLauncherFasting")
                        fragment.profileViewModel.dailyRecordById(fragment.profileViewModel.dailyRecordLiveData.value!!.dailyRecordID)
                            .observeLiveData(fragment.viewLifecycleOwner, ProfileObserver(fragment,4))

                    }
                }
            }

            2 -> {
                val dailyRecord = t as DailyRecord?
                if (dailyRecord != null) {
                    // The false flag goes to updateDailyRecord unchanged; ids 2 and 4 behave the
                    // same.
                    fragment.profileViewModel.updateDailyRecord(dailyRecord, false)
                }
            }

            3 -> {
                val uri = t as Uri?
                if (uri != null) {
                    // A null Uri shows the same error toast as the email branch of
                    // ProfileClickListener.
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    fragment.showToast(fragment.getString(R.string.error_obtener_mail))
                }
            }

            4 -> {
                val dailyRecord = t as DailyRecord?
                if (dailyRecord != null) {
                    fragment.profileViewModel.updateDailyRecord(dailyRecord, false)
                }
            }
            else -> {
                val imageUrl = t as String?
                if (imageUrl != null) {
                    println("Link de la imagen de perfil subida $imageUrl")
                    // The image is center-cropped into the profile view, and only then are the
                    // optional group hidden and keep-screen-on released.
                    Glide.with(fragment.requireContext()).load(imageUrl).centerCrop()
                        .into(fragment.binding!!.imageProfileUser)
                    fragment.setOptionalGroupVisible(false)
                    fragment.setKeepScreenOn(false)
                }
            }
        }
    }
}
