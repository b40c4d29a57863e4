package onboarding

import android.content.Context
import app.format.SupportHelper
import app.sync3.RemoteParameterSync

/**
 * What the onboarding's country step needs (CountryPersister): the SIM country lookup with its context,
 * and the remote parameters the chosen country is applied to. Guess: all three come from [remoteParameterSync].
 */
class CountrySupport(val remoteParameterSync: RemoteParameterSync) {
    val supportHelper: SupportHelper get() = remoteParameterSync.supportHelper
    val context: Context get() = remoteParameterSync.context
}
