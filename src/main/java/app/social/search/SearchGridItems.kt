package app.social.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.groups.coroutines.GroupResult
import app.groups.coroutines.ProfileResult
import group.model.Group
import kotlin.jvm.internal.Ref
import profilemodel.Profile

/**
 * Guess: a person in the social search grid (LazyGridBuilder keys it by [contactId]): the person's
 * social [profile].
 */
data class Personal(val profile: Profile) {
    /** The person's profile id, the grid's key for this item. */
    val contactId: String get() = profile.id
}

/**
 * Guess: one cell of the social search grid (LazyGridBuilder): a [Group] or a [Personal] drawn as the
 * search result row ([SearchResultItem]); a tap keeps the item in [onCardClick] and hands it to
 * [onEditClick]. [variant], [leadingIcon] (the grid's list), [selectedState] and [cachedFlag] are taken
 * as the grid passes them and not read here.
 */
@Composable
fun SearchResultItem(
    item: Any,
    variant: Int,
    leadingIcon: State<List<Any>>,
    onEditClick: (Any) -> Unit,
    selectedState: MutableState<Boolean>,
    cachedFlag: State<Boolean>,
    onCardClick: Ref.ObjectRef<Any?>,
) {
    val result = when (item) {
        is Group -> GroupResult(item)
        is Personal -> ProfileResult(item.profile)
        else -> item
    }
    SearchResultItem(result, null, true) {
        onCardClick.element = item
        onEditClick(item)
    }
}
