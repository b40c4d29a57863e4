/*
 * A callable taking a CoroutineScope and a Continuation that refreshes the fasting widget with the
 * service's context and returns Unit without suspending.
 */
package app.fasting2

import app.shared.helpers.TextFieldCompose
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class WidgetRefreshAction(
    val service: MealUseCase,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        TextFieldCompose
            .updateFastingWidget(service.context)
        return Unit
    }
}
