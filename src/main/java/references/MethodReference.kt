package references

import app.calories.ConfigurePlanViewModel
import app.calories.ui.CaloriesEditUiState
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A one-argument function reference bound to a receiver; [id] picks which of the receiver's
 * methods is called. Id 1 is PlanScreenContentLambda's reference to
 * [ConfigurePlanViewModel.setEditCaloriesAdvanced], through which the calorie editor pushes a
 * changed [CaloriesEditUiState] back.
 */
class MethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (id) {
            1 -> (this.receiver as ConfigurePlanViewModel).setEditCaloriesAdvanced(o as CaloriesEditUiState)
            // No caller builds another id; one would name a method this class does not know.
            else -> throw IllegalStateException("No method for reference id $id ($name)")
        }
        return Unit
    }
}
