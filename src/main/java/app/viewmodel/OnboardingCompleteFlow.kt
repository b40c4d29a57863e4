/*
 * Signs in with email and password for credentialSignIn, which wraps the flow in a liveData
 * builder. The use case also gets the view model's current user and onboarding values. A failed
 * answer is emitted as it came; a success publishes its inner response to responseLiveData and
 * then emits Success(true).
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

private suspend fun LiveDataScope<Response<*>>.OnboardingCompleteFlow(
    viewModel: SessionViewModel,
    application: Application,
    email: String,
    password: String,
    rememberSession: Boolean
) {
    val response =
        viewModel.onboardingUseCase.signInWithEmail(application, email, password, rememberSession, viewModel.userLiveData.value, viewModel.onboardingLiveData.value)
    if (response !is Response.Success) {
        println("emitttingggggg")
        emit(response)
        return
    }
    // postValue defers the update to a later main-thread pass, so observers of the returned
    // LiveData can see Success(true) before responseLiveData changes.
    viewModel.responseLiveData.postValue(Response.Success(response.data.response))
    emit(Response.Success(true))
}

/**
 * Signs in with email and password (the log-in password screen); emits the sign-in's failure as it
 * came, or Response.Success(true) once signed in.
 */
fun SessionViewModel.credentialSignIn(
    application: Application,
    email: String,
    password: String,
    rememberSession: Boolean
): LiveData<Response<*>> = liveData { OnboardingCompleteFlow(this@credentialSignIn, application, email, password, rememberSession) }
