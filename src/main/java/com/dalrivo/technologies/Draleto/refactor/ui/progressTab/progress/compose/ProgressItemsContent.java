/*
 * Body of one lazy list item. It takes the item index it receives, reads the matching chart entry
 * from the captured list and draws PermissionComposables.progressWidget for it. First it works out
 * through the composer which of its two inputs changed and skips the item when nothing needs
 * drawing. Otherwise it builds an EntryClickHandler from the entry, the captured label, the plan
 * view model and five mutable states, and hands it to the widget with the other captured fields.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import app.chart2.ChartEntryLegacy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.LayoutWeightElement;
import app.permissions.PermissionComposables;
import app.plan.coroutines.PlanViewModel;
import app.progress.chart.ProgressTrackerViewModel;
import androidx.compose.foundation.lazy.LazyItemScope;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Lazy list item content that draws one progress widget per chart entry. */
public final class ProgressItemsContent implements Function4 {
    /**
     * Entries are read by index in invoke; the index must be below the list's size, or List.get
     * throws IndexOutOfBoundsException.
     */
    public final List items;
    public final LayoutWeightElement listState;
    public final String label;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final ProgressTrackerViewModel paddingValues;
    public final ProgressTrackerExtraUiState uiState;
    public final PlanViewModel actions;
    /**
     * These states are not read here; they are handed to EntryClickHandler for each item.
     */
    public final MutableState selectedTab;
    public final MutableState expanded;
    public final MutableState showSheet;
    public final MutableState showDialog;
    public final MutableState filterState;

    public ProgressItemsContent(
            List list,
            LayoutWeightElement weightModifier,
            String str,
            boolean z,
            boolean z2,
            ProgressTrackerViewModel progressTrackerViewModel,
            ProgressTrackerExtraUiState progressTrackerExtraUiState,
            PlanViewModel planViewModel,
            MutableState mutableState,
            MutableState mutableState2,
            MutableState mutableState3,
            MutableState mutableState4,
            MutableState mutableState5) {
        this.items = list;
        this.listState = weightModifier;
        this.label = str;
        this.isLoading = z;
        this.isEnabled = z2;
        this.paddingValues = progressTrackerViewModel;
        this.uiState = progressTrackerExtraUiState;
        this.actions = planViewModel;
        this.selectedTab = mutableState;
        this.expanded = mutableState2;
        this.showSheet = mutableState3;
        this.showDialog = mutableState4;
        this.filterState = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // When the caller left the scope bits (mask 6) empty, the scope is compared through the
        // composer and recorded as 4 if it changed, 2 if not.
        if ((changedFlags & 6) == 0) {
            int i =
                    ((Composer) composer).changed(lazyItemScope) ? 4 : 2;
            changedFlags |= i;
        }
        // The index is handled the same way in the bits of mask 48, recorded as 32 if it changed,
        // 16 if not. For example, two unchanged inputs with no bits set give 2 | 16 = 18.
        if ((changedFlags & 48) == 0) {
            int i2 = ((Composer) composer).changed(intValue) ? 32 : 16;
            changedFlags |= i2;
        }
        // Skipping is possible only when flags & 147 equals 146. With flags 18 the masked value is
        // 18, so z is true and the item is drawn.
        boolean z = (changedFlags & 147) != 146;
        // shouldExecute receives that result and the lowest flag bit; when it returns false, the
        // whole group is skipped.
        if (!((Composer) composer).shouldExecute(z, changedFlags & 1)) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            // The index comes from the lazy list, so it selects this item's own entry.
            ChartEntryLegacy chartEntryLegacy = (ChartEntryLegacy) this.items.get(intValue);
            Composer composerImpl = (Composer) composer;
            composerImpl.startRestartGroup(1789440572);
            MutableState mutableState = this.expanded;
            MutableState mutableState2 = this.showSheet;
            MutableState mutableState3 = this.showDialog;
            MutableState mutableState4 = this.filterState;
            ProgressTrackerExtraUiState extraState = this.uiState;

            // A new handler is built on every run of this branch, capturing this item's entry
            // together with the shared label, view model and states.
            EntryClickHandler entryClick =
                    new EntryClickHandler(
                            chartEntryLegacy,
                            this.label,
                            this.actions,
                            this.selectedTab,
                            mutableState,
                            mutableState2,
                            mutableState3,
                            mutableState4);

            LayoutWeightElement listState = this.listState;
            boolean z4 = this.isLoading;
            boolean z5 = this.isEnabled;
            ProgressTrackerViewModel paddingValues = this.paddingValues;

            // The last argument is a fixed flag value; the computed changedFlags are not forwarded
            // to the widget.
            PermissionComposables.progressWidget(
                    listState,
                    chartEntryLegacy,
                    this.label,
                    z4,
                    z5,
                    paddingValues,
                    extraState,
                    entryClick,
                    composerImpl,
                    262208);
            composerImpl.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
