/*
 * Bundles the search screen's view model, navigation actions and lifecycle callback into a Compose
 * content function. When Compose invokes it, SocialSearchComponents.SearchScreen is called with
 * nine stored values, followed by the composer and a changed mask. The stored values are passed by
 * position, so their order here must match SearchScreen's parameter list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.compose.d_2

import app.feed.PopBackstackAction
import app.groups.coroutines.GroupCreateClickAction
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.GroupSelectAction
import app.groups.coroutines.SuggestedPeopleNavAction
import paywall.BackstackActionLambda
import lorvivia.MultiCaseLambda

// Some constructor parameters are not kept; they only match the callers' argument list.
class SocialSearchLambda(
    val socialSearchViewModel: GroupFeedViewModel,
    val groupCreateClickAction: GroupCreateClickAction,
    firstExtraLambda: MultiCaseLambda,
    val backAction: BackstackActionLambda,
    val groupSelectAction: GroupSelectAction,
    val secondaryBackAction: BackstackActionLambda,
    val onResultClick: (Any?) -> Unit,
    val suggestedPeopleNavAction: SuggestedPeopleNavAction,
    val lifecycleCallback: d_2,
    val popBackstackAction: PopBackstackAction,
    secondExtraLambda: MultiCaseLambda,
    flags: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Variant chooses between identical calls, so any value yields the same screen.
        when (variant) {
            // backAction and secondaryBackAction share one type, so the code still compiles if
            // they are swapped. Their positions alone decide which role each callback fills in
            // SearchScreen.
            0 -> SocialSearchComponents.SearchScreen(
                socialSearchViewModel,
                groupCreateClickAction,
                backAction,
                groupSelectAction,
                secondaryBackAction,
                onResultClick,
                suggestedPeopleNavAction,
                lifecycleCallback,
                popBackstackAction,
                composer,
                updateChangedFlags(9)
            )
            else -> SocialSearchComponents.SearchScreen(
                socialSearchViewModel,
                groupCreateClickAction,
                backAction,
                groupSelectAction,
                secondaryBackAction,
                onResultClick,
                suggestedPeopleNavAction,
                lifecycleCallback,
                popBackstackAction,
                composer,
                updateChangedFlags(9)
            )
        }
    }
}
