package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveDataScope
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
    // Any non-success response is passed to observers unchanged, and the success updates below are
    // skipped.
    if (response !is Response.Success) {
        println("emitttingggggg")
        emit(response)
        return
    }
    // postValue works from any thread; emit still sends true even when isSuccess is false.
    viewModel.responseLiveData.postValue(Response.Success(response.data.isSuccess))
    emit(Response.Success(true))
}
