@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
package jm

/** kotlinx.coroutines.JobSupport under its compiled name (A0_2's function reference names it as owner). */
typealias C0_2 = kotlinx.coroutines.JobSupport

/** kotlinx.coroutines.CompletedExceptionally under its compiled name (the failed result A0_2 rethrows). */
internal typealias v_2 = kotlinx.coroutines.CompletedExceptionally
