package app.chart2;

/**
 * Chart selection held in observable state; -1 means nothing is selected.
 */
public final class SelectionState {
    public final X0.s0_2 selectedIndex = X0.j_2.o(Integer.valueOf(-1));
    public final X0.s0_2 pendingReset = X0.j_2.o(Boolean.FALSE);

    public final int getSelectedIndex() {
        return ((Number) this.selectedIndex.getValue()).intValue();
    }

    public final void clearSelection() {
        // Writes only when a selection exists, so clearing an empty selection sends no state
        // change.
        if (getSelectedIndex() != -1) {
            this.selectedIndex.setValue(-1);
            this.pendingReset.setValue(Boolean.FALSE);
        }
    }
}
