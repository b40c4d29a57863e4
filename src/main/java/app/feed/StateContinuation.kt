/*
 * Continuation for FeedImageResolver.resolve: on resumption, invokeSuspend stores the outcome in
 * result, sets the sign bit of label and calls resolve again with this object. The file-level
 * suppressions permit use of the internal ContinuationImpl base and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feed

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class StateContinuation(
    val outer: FeedImageResolver,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var data: Any? = null
    var key: String? = null
    var tag: String? = null
    var item: Any? = null
    var result: Any? = null
    var label: Int = 0
    var value: Mutex? = null
    var timeMillis: Long = 0L

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return outer.resolve(null, this)
    }
}
