/*
 * Handles two buttons on the profile edit screen: kind 0 navigates back and any other kind saves
 * the name and description. Saving compares the inputs with the current user. Only when something
 * differs does it show the progress bar, write the new values into the user and observe the update
 * call with a kind 1 ProfileObserver, which hides the bar again.
 */
package app.profile.fragments

import android.view.View
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ProfileEditPropertiesUserFragment
import app.coroutines.UiHelpers
import app.notifications4.hideKeyboard
import app.notifications4.setVisibleOrGone
import androidx.navigation.fragment.NavHostFragment

class ProfileSaveClickListener(private val fragment: ProfileEditPropertiesUserFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).popBackStack()
            else -> {
                fragment.apply {
                    (binding!!.nameInput as TextInputEditText).clearFocus()
                    (binding!!.descriptionInput as TextInputEditText).clearFocus()
                    hideKeyboard()

                    // A change means a different name, a different non-null description, or any
                    // text when the description is null. With no user loaded, nothing counts as
                    // changed. For example, a null description with an empty input is no change,
                    // but the input x is one.
                    var hasChanges: Boolean = false
                    mUserViewModel?.let {
                        if (!(binding!!.nameInput as TextInputEditText).text.toString().equals(it.name)) hasChanges = true
                        it.description?.let { desc ->
                            if (!(binding!!.descriptionInput as TextInputEditText).text.toString().equals(desc)) hasChanges = true
                        }
                        if (it.description == null && (binding!!.descriptionInput as TextInputEditText).text.toString().isNotEmpty()) hasChanges = true
                    }

                    if (hasChanges) {
                        (binding!!.loadingProfileProperties as ProgressBar).setVisibleOrGone(true)

                        val name = (binding!!.nameInput as TextInputEditText).text.toString()
                        val description = (binding!!.descriptionInput as TextInputEditText).text.toString()

                        val fields = HashMap<String, String>()
                        fields["nombre"] = name
                        // Both branches store the input text, so the map always holds a
                        // description entry, whether it is empty or not.
                        if (description.isEmpty()) fields["description"] = "" else fields["description"] = description

                        mUserViewModel?.let { user ->
                            user.name = name
                            user.description = description

                            UiHelpers.observeLiveData(
                                profileViewModel.value.updateDataUser(fields, user),
                                viewLifecycleOwner, ProfileObserver(fragment, 1)
                            )
                        }
                    } else {
                        println("There are no changes")
                    }
                }

            }
        }

    }
}
