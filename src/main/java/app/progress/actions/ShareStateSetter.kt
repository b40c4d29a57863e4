/*
 * Writes the result of applying the selection handler to the template meal into the MutableState
 * held by the ref. Every kind takes the same path, so kind does not change the written value.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.progress.actions

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ShareStateSetter(val stateRef: Ref.ObjectRef<*>, val transform: MealSelectionHandler, val shareAsTemplate: ShareTemplateMeal, val kind: Int) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                (stateRef.element as MutableState<Any?>).value = transform.invoke(shareAsTemplate)
                Unit
            }

            else -> {
                (stateRef.element as MutableState<Any?>).value = transform.invoke(shareAsTemplate)
                Unit
            }
        }
}
