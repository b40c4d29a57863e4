package app.food

import androidx.fragment.app.Fragment

/**
 * The Hilt base of the fragment that shows one food or recipe from its arguments (DeferredAction case 23
 * reads the item under "REGULAR_ITEM_SELECTED", which d_2.newRegularItemFragment puts there). Guess: only
 * its arguments are read through this type.
 */
abstract class InjectableFragment : Fragment()
