/*
 * Runs LoadLanguageLambda's token login on the IO dispatcher and emits its result into the calling
 * liveData block's scope.
 */
package onboarding

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveDataEmitLambda(private val viewModel: OnBoardingViewModel, private val token: String, private val forceRefresh: Boolean) {
    suspend operator fun LiveDataScope<Any>.invoke() {
        emit(withContext(Dispatchers.IO) { LoadLanguageLambda(viewModel, token, forceRefresh)() })
    }
}
