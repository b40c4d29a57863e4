/*
 * Holds the paused state of SocialRepositoryImpl.deleteProfileFcmTokens, with fields for a token
 * string and a DraletoSocialApi. invokeSuspend stores the resumed result and calls the method
 * again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteFcmTokensContinuation(
    private val outer: SocialRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: SocialRepositoryImpl? = null
    var token: String? = null
    var api: DraletoSocialApi? = null
    var result: Any? = null
    /**
     * Resuming sets only the sign bit, so step 1 reads as Int.MIN_VALUE + 1.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.deleteProfileFcmTokens(null, this)
    }
}
