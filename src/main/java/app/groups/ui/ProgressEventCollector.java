/*
 * Turns scroll-position updates into paging requests for a manage-group list. Each emitted Pair of
 * last visible index and item count is checked against the held ManageGroupUiState, and at most
 * one load action goes to onEvent. Variant 0 pages either the member list or its search results,
 * and any other variant pages pending requests.
 */
package app.groups.ui;

import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.manageGroup.ManageGroupActions;
import app.functions.ManageGroupUiState;
import mathutil.StringUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProgressEventCollector implements FlowCollector {
    public final int variant;
    public final ManageGroupUiState state;
    public final Function1 onEvent;

    public ProgressEventCollector(ManageGroupUiState manageGroupUiState, Function1 function1, int i) {
        this.variant = i;
        this.state = manageGroupUiState;
        this.onEvent = function1;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The first component is the last visible index and the second is the item count. Both
        // must be Numbers, or the casts throw.
        Pair pair = (Pair) obj;
        int lastVisible = ((Number) pair.getFirst()).intValue();
        int itemCount = ((Number) pair.getSecond()).intValue();
        // Pages are requested once the position is within three items of the end
        switch (this.variant) {
            case 0:
                ManageGroupUiState manageGroupUiState = this.state;
                boolean isLoading = manageGroupUiState.isLoading;
                String manageMembersQuery = manageGroupUiState.manageMembersQuery;
                // Example: with 20 items the threshold is 17, so lastVisible 17 requests more and
                // 16 does not. With 0 items nothing is requested. A blank query selects the plain
                // member list.
                boolean loadMoreMembers = itemCount > 0 && StringUtils.isBlank(manageMembersQuery) && manageGroupUiState.membersNextCursor != null && !manageGroupUiState.isLoadingMoreMembers && !isLoading && lastVisible >= itemCount + (-3);
                // At most one of the two flags can be true, because one needs a blank query and
                // the other a non-blank one. This flag also stays false while a search is in
                // progress.
                boolean loadMoreSearchResults = itemCount > 0 && !StringUtils.isBlank(manageMembersQuery) && manageGroupUiState.manageMembersSearchNextCursor != null && !manageGroupUiState.isLoadingMoreManageMembersSearch && !manageGroupUiState.isSearchingManageMembers && !isLoading && lastVisible >= itemCount + (-3);
                if (loadMoreMembers) {
                    this.onEvent.invoke(ManageGroupActions.LoadMoreMembers.INSTANCE);
                } else if (loadMoreSearchResults) {
                    this.onEvent.invoke(ManageGroupActions.LoadMoreManageMembers.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                boolean hasItems = itemCount > 0;
                ManageGroupUiState uiState = this.state;
                // This uses the same three-from-the-end threshold and empty-list rule as variant
                // 0, with no query check.
                boolean loadMorePending = hasItems && uiState.pendingRequestsNextCursor != null && !uiState.isLoadingMorePendingRequests && !uiState.isLoading && lastVisible >= itemCount + (-3);
                if (loadMorePending) {
                    // A new LoadMorePendingRequests with a null argument is created on each
                    // qualifying emission.
                    this.onEvent.invoke(new ManageGroupActions.LoadMorePendingRequests(null));
                }
                return Unit.INSTANCE;
        }
    }
}
