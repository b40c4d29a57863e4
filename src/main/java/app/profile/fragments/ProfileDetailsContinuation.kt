/*
 * Holds the suspended state of ProfileDetailsFragment.loadProfileDetails. On resume it stores the
 * incoming result, flags the label and calls loadProfileDetails again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ProfileDetailsFragment
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ProfileDetailsContinuation(
    val fragment: ProfileDetailsFragment,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var detailsFragment: ProfileDetailsFragment? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result is kept on this object because the re-entry call below receives this object,
        // not the result itself.
        this.result = result
        // Sign bit flags the state machine as being resumed
        this.label = this.label or Integer.MIN_VALUE
        // Passing this continuation back lets the call read the stored label and result.
        return ProfileDetailsFragment.loadProfileDetails(this.fragment, null, this)
    }
}
