/*
 * Suspends while collecting a snapshotFlow that ListInfoProvider builds from scrollState and 16,
 * passing each value to ProgressEventCollector along with group and onEvent.
 */
package app.groups.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.functions.ManageGroupUiState
import app.ui.ListInfoProvider

class GroupFlowCollector(val scrollState: LazyListState, val group: ManageGroupUiState, val onEvent: (Any?) -> Unit) {
	suspend fun collect() {
		snapshotFlow(ListInfoProvider(scrollState, 16)).collect(
			ProgressEventCollector(
				group,
				onEvent, 0
			)
		)
	}
}
