/*
 * Reacts to LiveData emissions for the profile edit screen, with the kind choosing how the untyped
 * value is read. Kind 0 reads it as a nullable user and rebuilds views and listeners only when the
 * user is not null. Any other kind reads it as the result of a profile update.
 */
package app.profile.fragments

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ProfileEditPropertiesUserFragment

class ProfileObserver(
    private val fragment: ProfileEditPropertiesUserFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val user = o as User?
                user?.let {
                    fragment.setupViews()
                    fragment.setupListeners()
                }
            }

            else -> {
                val isSuccess = o as Boolean
                // The progress bar is hidden on both outcomes, and only success shows a toast. A
                // null value fails the Boolean cast.
                if (isSuccess) {
                    (fragment.binding!!.loadingProfileProperties as ProgressBar).setVisibleOrGone(false)
                    val message = fragment.getString(R.string.string_menu_check_in_successfully)
                    fragment.showToast(message)
                } else {
                    (fragment.binding!!.loadingProfileProperties as ProgressBar).setVisibleOrGone(false)
                }
            }
        }
    }
}
