/*
 * Receives the results of activities launched by ProfileFragment and picks its behaviour by
 * selector. Selector 0 uses the result code to reload the profile, reload the current daily record
 * or close the host activity. Selector 1 replaces the host activity with MenuActivity. Any other
 * value treats the returned data URI as a new profile image and uploads it. The reloads and the
 * upload report back through ProfileLiveDataObserver, each with its own selector, tied to
 * viewLifecycleOwner.
 */
package profile.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import app.notifications4.isFragmentUsable
import app.notifications4.setKeepScreenOn
import app.notifications4.setOptionalGroupVisible
import app.coroutines.observeLiveData
import app.profile.fragments.UploadImage

class ProfileActivityResultHandler(
    val fragment: ProfileFragment,
    val selector: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (selector) {
            0 -> {
                fragment.run {
                    val resultCode = result.resultCode
                    println("responseLauncherFasting $resultCode")
                    // 0 and 101 reload the profile, 102 reloads the current daily record, 103 closes the screen
                    when (resultCode) {
                        Activity.RESULT_CANCELED, 101 -> {
                            profileViewModel.loadProfileData()
                                .observeLiveData(lifecycleOwner = viewLifecycleOwner, ProfileLiveDataObserver(this, 1))
                        }

                        102 -> {
                            // currentDailyRecord must already hold a value, otherwise the !!
                            // throws.
                            profileViewModel.dailyRecordById(
                                profileViewModel.currentDailyRecord.value!!.dailyRecordID
                            ).observeLiveData(lifecycleOwner = viewLifecycleOwner, ProfileLiveDataObserver(this, 2))
                        }

                        103 -> {
                            // Passes code 103 on to the host activity's own caller before
                            // finishing it.
                            activity?.setResult(103)
                            activity?.finish()
                        }
                    }
                }
            }

            1 -> {
                fragment.activity?.finish()
                // This requires the fragment to still be attached, because requireContext() throws
                // otherwise.
                Intent(fragment.requireContext(), MenuActivity::class.java).run { fragment.startActivity(this) }
            }

            else -> {
                // Nothing happens unless the result carries an Intent and its code is RESULT_OK.
                result.data?.let { data ->
                    result.resultCode.takeIf { it == Activity.RESULT_OK }?.let {
                        // If the Intent has no data URI, the template yields the text "null", and
                        // that text is what gets parsed.
                        val downloadUri = "${data.data}"
                        // For premium users, and only while the fragment is usable, the profile
                        // image background is changed first. binding must be non-null at that
                        // point.
                        fragment.getCurrentUserCopy()
                            ?.takeIf { it.isPremium }?.takeIf { fragment.isFragmentUsable(fragment) }
                            ?.run { fragment.binding!!.imageProfileUser.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.background_image_free_used) }
                        fragment.setOptionalGroupVisible(visible = true)
                        fragment.setKeepScreenOn(keepScreenOn = true)
                        // The upload waits until the fragment is resumed. The user ID is read
                        // again at that moment and appears in the path as "null" if there is no
                        // user copy.
                        fragment.lifecycleScope.launchWhenResumed {
                            fragment.progressViewModel.UploadImage(imgUri = Uri.parse(downloadUri), path = "imagenes_perfil_usuarios/${fragment.getCurrentUserCopy()?.userID}")
                                .observeLiveData(lifecycleOwner = fragment.viewLifecycleOwner, ProfileLiveDataObserver(fragment, 5))
                        }
                    }
                }
            }
        }
    }

}
