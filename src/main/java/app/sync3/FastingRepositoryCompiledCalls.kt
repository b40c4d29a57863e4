package app.sync3

import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [FastingRepository.createFasting] in its compiled form, as CreateFastingContinuation calls it: the
 * continuation is the last argument, and the answer is the result or COROUTINE_SUSPENDED (the
 * continuation is then resumed with the result).
 */
internal fun FastingRepository.createFasting(startDate: Date?, endDate: Date?, continuation: Continuation<Any?>): Any? =
    suspend { createFasting(startDate, endDate) }.startCoroutineUninterceptedOrReturn(continuation)
