/*
 * Holds the paused state of UserRepository2.buildUserReport, with fields typed for a user, a
 * country, a date, a date format and display metrics. invokeSuspend stores the resumed result and
 * calls buildUserReport again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync3

import android.util.DisplayMetrics

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BuildUserReportContinuation(
    private val outer: UserRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repository: UserRepository2? = null
    var user: User? = null
    var country: String? = null
    var date: Date? = null
    var format: SimpleDateFormat? = null
    var metrics: DisplayMetrics? = null
    /**
     * This label is a String, not the step counter, and invokeSuspend leaves it untouched.
     */
    var label: String? = null
    var result: Any? = null
    /**
     * The step counter. Resuming ORs in Int.MIN_VALUE, so step 2 becomes -2147483646 and the low
     * bits still hold the step.
     */
    var state: Int = 0
    // flags the state machine as being resumed before re-entering
    override fun invokeSuspend(result: Any?): Any? { this.result = result; state = state or Int.MIN_VALUE; return outer.buildUserReport(this) }
}
