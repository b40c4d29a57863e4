package app.plan.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * Opens the meal item that a dynamic link's object id fetched (PlanViewModel.fetchMealItem) on the
 * screen of [fragment]: [MealItemObserver] with the same [kind] rule (0 the plan screen, any other
 * kind the blog screen, as BlogFragmentHandler's 3), so a Food opens its description and a Recipe
 * its sheet. The link carries no creator or favourite id here, so a failure is recorded without
 * them (empty keys).
 */
class MealItemResultObserver(
    fragment: Fragment,
    expanded: Boolean,
    kind: Int,
) : Observer<Any> by MealItemObserver(fragment, expanded, "", "", false, kind)
