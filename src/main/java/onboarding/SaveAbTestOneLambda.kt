/*
 * Turns on the onboarding A/B test flag in the remote parameter sync's shared preferences and logs
 * the stored value read back.
 */
package onboarding

import android.util.Log
import app.sync3.RemoteParameterSync

class SaveAbTestOneLambda(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke(){
        val remoteParameterSync = (viewModel.cacheManager.parameterSync as RemoteParameterSync).preferences
        try {
            remoteParameterSync.prefs.edit().apply {
                putBoolean("abTestingOneOnboardingEnabled", true)
            }.apply()
            Log.d("fetchAbTestOneOnboarding", "abTestingOneOnboardingEnabled ${remoteParameterSync.getAbTestingOneOnboardingEnabled()}")
        } catch (e: Exception) {
            Log.e("fetchAbTestOneOnboarding", "Error fetchAbTestOneOnboarding", e)
        }
    }
}
