package priveria

import app.profile.fragments.removePriveRiaMember
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that removes the member [memberId] from the family plan (the member-remove and
 * leave dialogs launch it on the IO dispatcher in the view model's scope): the view model's
 * [removePriveRiaMember], which runs [onRemoved] once the member is gone. The trailing continuation
 * is unused.
 */
class RemoveFamilyMemberTask(
    val viewModel: PriveRiaViewModel,
    val memberId: Int?,
    val onRemoved: () -> Unit,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.removePriveRiaMember(memberId, onRemoved)
}
