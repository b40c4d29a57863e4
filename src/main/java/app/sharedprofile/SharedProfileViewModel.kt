package app.sharedprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import profilemodel.Profile

/**
 * The profile shared between the screens of one activity (the new message screen takes it with the activity as owner
 * and starts a conversation with it). Guess: nothing in the tree selects one yet, so it stays null until a screen sets it.
 */
class SharedProfileViewModel : ViewModel() {
    /** The selected profile; null: none. */
    @JvmField val selectedProfile = MutableLiveData<Profile?>(null)
}
