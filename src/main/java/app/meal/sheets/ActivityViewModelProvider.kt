/*
 * Supplies a piece of the host activity's ViewModel machinery for the feedback dialog, chosen by
 * index. Indices 0, 3, 6 and 9 give the ViewModelStore, 1, 4, 7 and 10 the default creation
 * extras, and 2, 5, 8 and any other index the default provider factory. For example, 12 gives the
 * factory.
 */
package app.meal.sheets

/**
 * Proveedor de ViewModel que se comparte con la actividad.
 */
class  ActivityViewModelProvider(val dialog: FeedbackDialogFragment, val index: Int) :
    kotlin.jvm.functions.Function0<Any> {
    /**
     * requireActivity throws IllegalStateException when the dialog is not attached, so invoke must
     * only run while the dialog is attached.
     */
    override fun invoke(): Any =
        when (index){
            0 -> dialog.requireActivity().viewModelStore
            1-> dialog.requireActivity().defaultViewModelCreationExtras
            2-> dialog.requireActivity().defaultViewModelProviderFactory
            3 -> dialog.requireActivity().viewModelStore
            4-> dialog.requireActivity().defaultViewModelCreationExtras
            5-> dialog.requireActivity().defaultViewModelProviderFactory
            6 -> dialog.requireActivity().viewModelStore
            7-> dialog.requireActivity().defaultViewModelCreationExtras
            8-> dialog.requireActivity().defaultViewModelProviderFactory
            9 -> dialog.requireActivity().viewModelStore
            10-> dialog.requireActivity().defaultViewModelCreationExtras
            else-> dialog.requireActivity().defaultViewModelProviderFactory
        }
}
