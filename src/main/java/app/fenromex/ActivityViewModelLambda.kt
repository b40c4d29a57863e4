/*
 * Returns the host activity's view-model store (case 0), default creation extras (case 1) or
 * default factory (any other index), so PlanViewModel lookups share the activity's scope.
 */
package app.fenromex

class ActivityViewModelLambda(@JvmField val fragment: FenroMexDialog, private val caseIndex: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
