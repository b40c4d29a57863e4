/*
 * Holds a chart's selected index and a reset flag as Compose snapshot state, so readers in
 * composition see changes; -1 means nothing is selected.
 */
package app.chart2;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public final class SelectionState {
    private final MutableState selectedIndex = SnapshotStateKt.mutableStateOf(Integer.valueOf(-1), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState pendingReset = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final int getSelectedIndex() {
        return ((Number) this.selectedIndex.getValue()).intValue();
    }

    /**
     * Writes happen only when something is selected, so clearing an empty selection leaves both
     * states untouched.
     */
    public final void clearSelection() {
        if (getSelectedIndex() != -1) {
            this.selectedIndex.setValue(-1);
            this.pendingReset.setValue(Boolean.FALSE);
        }
    }
}
