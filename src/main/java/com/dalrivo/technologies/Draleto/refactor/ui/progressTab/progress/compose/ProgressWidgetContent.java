/*
 * A single Function2 class draws either a progress widget item or the progress summary card, with
 * the choice fixed by kind at construction. The first constructor takes the kind as an argument
 * and serves kinds 0 and 1, which both call AppUtils.progressWidgetItem. The second constructor
 * always sets kind 2, which calls ProgressComposables.ProgressSummaryCard. The Object fields hold
 * different types depending on the constructor and invoke casts them back, so kind and constructor
 * must match.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import app.account2.ProgressComposables;
import app.animation.AnimatableValue;
import app.progress.chart.ProgressTrackerViewModel;
import androidx.compose.runtime.Composer;
import app.datastore.provider.AppUtils;
import social.onboarding.SocialOnboardingUiState;
import app.ui.layout.PaddingValues;
import androidx.compose.ui.Modifier;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Composable lambda for a progress widget item ({@code kind} 0 and 1) or the progress summary
 * card ({@code kind} 2).
 */
public final class ProgressWidgetContent implements Function2 {
    public final int kind;
    /**
     * Holds the ProgressTrackerWidgetUi for kinds 0 and 1 and the AnimatableValue for kind 2.
     */
    public final Object widgetUi;
    /**
     * Holds the Modifier for kinds 0 and 1 and the SocialOnboardingUiState for kind 2.
     */
    public final Object modifier;
    /**
     * Holds the ProgressTrackerViewModel for kinds 0 and 1 and the Function1 for kind 2.
     */
    public final Object callback;
    /**
     * Holds the PaddingValues for kinds 0 and 1 and the Function0 click callback for kind 2.
     */
    public final Object onClick;
    public final boolean enabled;
    /**
     * Passed unchanged to whichever composable the kind selects.
     */
    public final float spacing;

    public ProgressWidgetContent(
            Modifier
                    modifier2,
            ProgressTrackerWidgetUi progressTrackerWidgetUi,
            ProgressTrackerViewModel progressTrackerViewModel,
            float f,
            PaddingValues
                    paddingValues,
            boolean z,
            int i,
            int i2) {
        // The kind must be 0 or 1 here. Any other value reaches the default branch, which casts
        // these fields to the kind 2 types and fails with ClassCastException unless they match.
        this.kind = i2;
        this.modifier = modifier2;
        this.widgetUi = progressTrackerWidgetUi;
        this.callback = progressTrackerViewModel;
        this.spacing = f;
        this.onClick = paddingValues;
        this.enabled = z;
    }

    public ProgressWidgetContent(
            SocialOnboardingUiState socialOnboardingUiState,
            AnimatableValue animatableValue,
            Function1 function1,
            boolean z,
            Function0 function0,
            float f,
            int i) {
        // The kind is fixed, so objects built here always take the default branch in invoke.
        this.kind = 2;
        this.modifier = socialOnboardingUiState;
        this.widgetUi = animatableValue;
        this.callback = function1;
        this.enabled = z;
        this.onClick = function0;
        this.spacing = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The callee gets fixed flags; the caller's flags are not forwarded.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(513);
                    PaddingValues paddingValues = (PaddingValues) this.onClick;
                    boolean z = this.enabled;
                    Modifier modifier2 =
                            (Modifier) this.modifier;
                    ProgressTrackerWidgetUi widgetUi =
                            (ProgressTrackerWidgetUi) this.widgetUi;
                    ProgressTrackerViewModel
                            progressState =
                                    (ProgressTrackerViewModel) this.callback;
                    AppUtils.progressWidgetItem(
                            modifier2,
                            widgetUi,
                            progressState,
                            this.spacing,
                            paddingValues,
                            z,
                            composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
            // Same call as kind 0; the two kinds differ only in the stored number.
            case 1:
                {
                    Composer p0 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(513);
                    PaddingValues paddingValues = (PaddingValues) this.onClick;
                    boolean z = this.enabled;
                    Modifier modifier2 =
                            (Modifier) this.modifier;
                    ProgressTrackerWidgetUi widgetUi =
                            (ProgressTrackerWidgetUi) this.widgetUi;
                    ProgressTrackerViewModel
                            progressState =
                                    (ProgressTrackerViewModel) this.callback;
                    AppUtils.progressWidgetItem(
                            modifier2,
                            widgetUi,
                            progressState,
                            this.spacing,
                            paddingValues,
                            z,
                            p0,
                            changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The summary card gets its own fixed flag value, different from the widget
                    // item's.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(24577);
                    SocialOnboardingUiState intakeState =
                            (SocialOnboardingUiState) this.modifier;
                    Function1 miniWidgetState =
                            (Function1) this.callback;
                    Function0 onClick =
                            (Function0) this.onClick;
                    float spacing = this.spacing;
                    // The argument order differs from the field order: the AnimatableValue goes
                    // second and the enabled flag fourth.
                    ProgressComposables.ProgressSummaryCard(
                            intakeState,
                            (AnimatableValue) this.widgetUi,
                            miniWidgetState,
                            this.enabled,
                            onClick,
                            spacing,
                            composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
