/*
 * Base ViewModel that sorts errors into two LiveData channels: UserNotAuthenticatedException
 * raises the authentication flag, and any other throwable goes to the failure stream. After
 * handling an event, observers reset its channel by posting false or null. Crashlytics reporting
 * is a separate, explicit call that also skips authentication errors.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers

open class BaseViewModel : ViewModel() {

    var _failureLiveData = MutableLiveData<Throwable?>()
    var _authenticationErrorLiveData = MutableLiveData<Boolean?>()

    val failureLiveData: LiveData<Throwable?>
        get() = _failureLiveData

    val authenticationErrorLiveData: LiveData<Boolean?>
        get() = _authenticationErrorLiveData

    /**
     * Adds the IO dispatcher but keeps viewModelScope's Job, so coroutines launched with it are
     * cancelled when the ViewModel is cleared.
     */
    val coroutineContext = viewModelScope.coroutineContext + Dispatchers.IO

    fun registerFailureInCrashlytics(
        failure: Throwable,
        key: String = "",
        message: String = ""
    ) {
        // Skip Crashlytics logging for authentication errors
        if (failure is android.security.keystore.UserNotAuthenticatedException) {
            android.util.Log.d("BaseViewModel", "Skipping Crashlytics for authentication error")
            return
        }

        FirebaseCrashlytics.getInstance().apply {
            // The custom key is written only when key is non-empty; a message without a key is
            // dropped.
            if (key.isNotEmpty()) {
                setCustomKey(key, message)
            }
            recordException(failure)
        }
    }

    fun changeStateFailure(throwable: Throwable?) {
        Log.e("failure", throwable.toString())

        // postValue lets this run from background threads; several posts before the main thread
        // runs may collapse into the last value.
        if (throwable is android.security.keystore.UserNotAuthenticatedException) {
            android.util.Log.d("BaseViewModel", "Authentication error detected: ${throwable.message}")
            _authenticationErrorLiveData.postValue(true)
        } else {
            _failureLiveData.postValue(throwable)
        }
    }

    fun deactivateAuthenticationErrorObserver(){
        _authenticationErrorLiveData.postValue(false)
    }

    fun deactivateFailureObserver() {
        _failureLiveData.postValue(null)
    }

    fun setAuthentificationErrorLiveDate(flag: Boolean) {
        android.util.Log.e("BaseViewModel", "Authentication error detected: " + flag)
        _authenticationErrorLiveData.postValue(flag)
    }

}
