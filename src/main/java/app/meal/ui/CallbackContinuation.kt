/*
 * Resumes a GestureHandlerLambda through a hand-written continuation. When invokeSuspend is
 * called, it stores the result, sets the sign bit of label, and calls the callback again with this
 * object as its continuation. Visibility errors are suppressed because ContinuationImpl is
 * internal to the Kotlin standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.meal.ui

import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.callbacks2.GestureHandlerLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CallbackContinuation(
    private val callback: GestureHandlerLambda,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var callbackOwner: GestureHandlerLambda? = null
    var callbackTarget: PointerInputScope? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The whole Result wrapper is stored, not its unwrapped value.
        this.result = result
        label = label or Integer.MIN_VALUE
        // Volver a invocar al callback para continuar la ejecución
        callback.invoke(null, this)
        // Returning COROUTINE_SUSPENDED means this resumption has not completed; completion has to
        // come through a later resume.
        return COROUTINE_SUSPENDED
    }
}
