/*
 * Reads one launch argument of the fragment, chosen by id, falling back to an empty string or
 * false when arguments are missing. Ids 4 and above dismiss the fragment instead and return Unit.
 */
package app.meal.sheets

class FragmentArgumentLambda(val fragment: RegularItemLookupFragment, val id: Int) : Function0<Any?>
{
    override fun invoke() : Any? {
        return when (this.id) {
            0 -> fragment.arguments?.getString("ARGS_REGULARITEMS") ?: ""
            1 -> fragment.arguments?.getBoolean("IS_BUTTON_FAVORITE_STATE_ACTIVE") ?: false
            2 -> fragment.arguments?.getString("ARGS_CREATE_WITH_AI_SOURCE") ?: ""
            3 -> fragment.arguments?.getBoolean("ADD_FOOD_TO_RECIPE", false) ?: false
            4 -> fragment.dismiss()
            else -> fragment.dismiss()
        }
    }
}
