package app.menu.coroutines

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/**
 * The support mail link under the name the profile screen's contact entry uses
 * (ProfileClickListener, observed by ProfileObserver kind 3, which opens it or shows the
 * "could not get mail" toast on null): [UserPhotoUriLoader] run in a LiveData builder. That loader
 * builds the mailto URI from the signed-in user (SupportHelper.buildMailtoLink) and emits null on
 * failure.
 */
fun UserDataViewModel.observeCoroutineData(): LiveData<Uri?> =
    liveData { UserPhotoUriLoader(this@observeCoroutineData)(this) }
