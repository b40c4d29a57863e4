/*
 * Holds the paused state of MelbeTroRepository.uploadImage, with untyped file and mimeType fields
 * and a DraletoSocialApi. invokeSuspend stores the result and calls uploadImage again with null
 * and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UploadImageContinuation(
    private val outer: MelbeTroRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: MelbeTroRepository? = null
    var file: Any? = null
    var mimeType: Any? = null
    var socialApi: DraletoSocialApi? = null
    var result: Any? = null
    /**
     * Resuming ORs in Int.MIN_VALUE, so step 1 reads as Int.MIN_VALUE + 1 and its low bits are
     * kept.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // flags the state machine as being resumed
        label = label or Int.MIN_VALUE
        return outer.uploadImage(null, this)
    }
}
