package app.flow2

import app.flow.SheetCallbacks

/**
 * A mutation that LoadingStateCoroutine runs under [SheetCallbacks.mutex], with the callbacks'
 * [SheetCallbacks.mutationScope] as its receiver.
 */
typealias StateMutation = suspend SheetCallbacks.() -> Unit
