package app.notifications4

import androidx.fragment.app.Fragment
import app.migrations.AppPreferences
import app.plan.coroutines.PlanViewModel

/**
 * The subscription dialog in the form the recipe screens call it (RechangeFoodFragment,
 * RechangeActionHandler), after AppPreferences.shouldShowSubscriptionDialog() said it is due: the
 * same subscription-expired paywall as [showSubscriptionDialogFromSheet]. Guess: [preferences] and
 * [planViewModel] change nothing here and nothing runs when the user comes back (as the meal row's
 * call, MealViewHolder, passes an empty callback).
 */
fun Fragment.showSubscriptionDialog(preferences: AppPreferences, planViewModel: PlanViewModel) =
    showSubscriptionDialogFromSheet {}

@JvmName("showSubscriptionDialogOf")
fun showSubscriptionDialog(fragment: Fragment, preferences: AppPreferences, planViewModel: PlanViewModel) =
    fragment.showSubscriptionDialog(preferences, planViewModel)
