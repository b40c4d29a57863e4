/*
 * Groups an ObservableSet built for the given Owner with seven CaloriesState references.
 */
package app.ui.layout;

import androidx.compose.ui.node.Owner;

import snapshot.ObservableSet;

public final class SnapshotObserver {

    public final ObservableSet style;
    public final CaloriesState gravity;
    public final CaloriesState startAxis;
    public final CaloriesState crossAxis;
    public final CaloriesState spacing;
    public final CaloriesState padding;
    public final CaloriesState offset;
    public final CaloriesState radius;

    /**
     * Only style is created per instance. The other seven fields point at shared CaloriesState
     * constants, so every observer holds the same objects.
     */
    public SnapshotObserver(Owner ownerScope) {
        this.style = new ObservableSet(ownerScope);
        this.gravity = CaloriesState.GRAVITY;
        this.startAxis = CaloriesState.START_AXIS;
        this.crossAxis = CaloriesState.CROSS_AXIS;
        this.spacing = CaloriesState.SPACING;
        this.padding = CaloriesState.PADDING;
        this.offset = CaloriesState.OFFSET;
        this.radius = CaloriesState.RADIUS;
    }
}
