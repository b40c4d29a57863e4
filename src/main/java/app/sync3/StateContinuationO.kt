/*
 * Keeps uploadTallariaAudioFile's label and last result. On resume it stores the result, marks
 * label with the sign bit and calls the upload again with three nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of RegularItemRepository.uploadTallariaAudioFile.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class StateContinuationO(val outer: RegularItemRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.uploadTallariaAudioFile(null, null, null, this)
    }
}
