package app.profile.fragments

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/**
 * The profile picture upload as the profile screen observes it (ProfileActivityResultHandler, with
 * ProfileObserver's image-URL kind): [uploadImage] run in a LiveData builder, which emits the
 * uploaded image's URL on success and nothing on failure. [path] is the storage path passed on.
 */
fun ProfileSettingsViewModel.UploadImage(imgUri: Uri, path: String): LiveData<Any?> =
    liveData { uploadImage(this, imgUri, path) }
