/*
 * Compose lambda that draws the progress tab for a ProgressFragment. Index 0 observes the user and
 * the progress UI state, draws the tracker content, the goal screen and the water settings, and
 * shows one of two user form sheets when its remembered flag is set and a user is loaded. Any
 * other index calls the theme composable with a new index-0 instance as its content, so the screen
 * runs inside the theme. The fragment supplies every view model, and its arguments choose the
 * openView value handed to a launched effect.
 */
package app.progress.chart;

import androidx.compose.runtime.State;

import app.notifications4.ViewExtensions;
import app.exercise.search.HealthConnectViewModel;
import app.calories.ui.CalorieComposables;
import app.water.WaterSettingsKt;
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoThemeKt;
import createfood.SetStateAction;
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.ProgressFragment;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressScreens;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import android.os.BaseBundle;
import android.util.Log;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.sync3.S1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.EffectsKt;

/**
 * Composable content of the progress tab. Index 0 draws the screen and its user
 * form sheets; any other index wraps that content in the app theme.
 */
public final class ProgressComposeContent implements Function2 {
    /**
     * Fixed at construction; 0 selects the screen body and every other value the themed wrapper.
     */
    public final int switchIndex;
    public final ProgressFragment fragment;

    public ProgressComposeContent(ProgressFragment fragment, int i) {
        this.switchIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
            {
                Composer composer = (Composer) obj;
                Composer skippingComposer;
                // When the changed flags masked by 11 equal 2 and the composer is skipping,
                // nothing below runs; for example flags 6 give 6 & 11 = 2 and skip, while flags 3
                // give 3 and recompose.
                if ((((Number) obj2).intValue() & 11) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    ProgressFragment progressFragment = this.fragment;
                    // Holds null while the LiveData has no value, which is why both sheet branches
                    // check the user for null.
                    State userState = androidx.compose.runtime.livedata.LiveDataAdapterKt.observeAsState(progressFragment.getMMenuSharedViewModels().getUserLiveData(), composer, 8);
                    androidx.compose.runtime.ProvidableCompositionLocal localLifecycleOwner = LocalLifecycleOwnerKt.getLocalLifecycleOwner();
                    Composer composerImpl = (Composer) composer;
                    // Taken from the composition local so the observer registrars below are built
                    // with the current lifecycle owner.
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(localLifecycleOwner);
                    composerImpl.startReplaceGroup(-2002244005);
                    // On first composition rememberedValue returns the Empty marker, so the flag
                    // is created false and stored; later recompositions get the same MutableState
                    // back, so its value survives redraws.
                    Object rememberedUserForm = composerImpl.rememberedValue();
                    Object emptyMarker = Composer.Companion.getEmpty();
                    if (rememberedUserForm == emptyMarker) {
                        rememberedUserForm = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composerImpl.updateRememberedValue(rememberedUserForm);
                    }
                    MutableState showUserFormSheet = (MutableState) rememberedUserForm;
                    // Second remembered flag, for the prefill sheet, under its own group key so
                    // the two slots stay distinct.
                    composerImpl.endReplaceGroup(); composerImpl.startReplaceGroup(-2002241445); Object rememberedPrefillForm = composerImpl.rememberedValue();
                    if (rememberedPrefillForm == emptyMarker) {
                        rememberedPrefillForm = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composerImpl.updateRememberedValue(rememberedPrefillForm);
                    }
                    MutableState showPrefillFormSheet = (MutableState) rememberedPrefillForm;
                    composerImpl.endReplaceGroup();
                    BaseBundle args = progressFragment.getArguments();
                    String openView;
                    // getString yields the default when the key is absent and the null check
                    // covers a stored null, so openView is never null; with no arguments it is an
                    // empty string.
                    if (args == null || (openView = args.getString("openView", "")) == null) {
                        openView = "";
                    }
                    Lazy progressStateViewModel = progressFragment.progressStateViewModel;
                    // Collected so that isLoading can key the launched effect at the end of the
                    // body.
                    MutableState uiState = SnapshotStateKt.collectAsState(((ProgressTrackerViewModel) progressStateViewModel.getValue()).progressUiState, null, composerImpl, 8, 1);
                    ProgressScreens.ProgressTrackerContent((ProgressTrackerViewModel) progressStateViewModel.getValue(),
                            progressFragment.getCheckInsViewModel(), (ComposeParams) progressFragment.lazyHelper.getValue(), composerImpl, 584);
                    composerImpl.startReplaceGroup(-2002222359);
                    Object rememberedShowUserForm = composerImpl.rememberedValue();
                    if (rememberedShowUserForm == emptyMarker) {
                        // Remembered so recomposition hands GoalViewModelScreen the same callback
                        // objects; they are built with codes 14 and 15 over the user and prefill
                        // flags respectively.
                        rememberedShowUserForm = new SetStateAction(showUserFormSheet, 14);
                        composerImpl.updateRememberedValue(rememberedShowUserForm);
                    }
                    Function0 onShowUserForm = (Function0) rememberedShowUserForm;
                    composerImpl.endReplaceGroup(); composerImpl.startReplaceGroup(-2002218395); Object rememberedShowPrefillForm = composerImpl.rememberedValue();
                    if (rememberedShowPrefillForm == emptyMarker) {
                        rememberedShowPrefillForm = new SetStateAction(showPrefillFormSheet, 15);
                        composerImpl.updateRememberedValue(rememberedShowPrefillForm);
                    }
                    Function0 onShowPrefillForm = (Function0) rememberedShowPrefillForm;
                    composerImpl.endReplaceGroup();
                    // The goal screen receives the two callbacks built just above.
                    CalorieComposables.GoalViewModelScreen(null, null, onShowUserForm, onShowPrefillForm, composerImpl, 3456);
                    composerImpl.startReplaceGroup(-2002212609);
                    // The user form sheet is drawn only while its flag is true and a user is
                    // loaded; a true flag with a null user draws nothing.
                    boolean userFormVisible = (Boolean) showUserFormSheet.getValue();
                    Lazy goalViewModel = progressFragment.goalViewModel;
                    if (userFormVisible) {
                        User user = (User) userState.getValue();
                        if (user != null) {
                            // This branch passes the result of deepCopySerializable, whereas the
                            // prefill branch passes the observed user as is.
                            User userCopy = (User) ViewExtensions.deepCopySerializable(user);
                            HealthConnectViewModel goalViewModelValue = (HealthConnectViewModel) goalViewModel.getValue();
                            S1_2 userFormFlow = progressFragment.getCheckInsViewModel().userFormFlow;
                            // Registrar index 0 here and 1 in the prefill branch are the only
                            // difference; both capture the fragment and the lifecycle owner.
                            ProgressObserverRegistrar observerRegistrar = new ProgressObserverRegistrar(progressFragment, lifecycleOwner, 0);
                            composerImpl.startReplaceGroup(-298599079);
                            Object rememberedDismiss = composerImpl.rememberedValue();
                            // Dismiss callback remembered in its own group, built with code 16
                            // over the user sheet flag.
                            if (rememberedDismiss == emptyMarker) {
                                rememberedDismiss = new SetStateAction(showUserFormSheet, 16);
                                composerImpl.updateRememberedValue(rememberedDismiss);
                            }
                            Function0 onDismiss = (Function0) rememberedDismiss;
                            composerImpl.endReplaceGroup();
                            c.a_2.g(userCopy, goalViewModelValue, userFormFlow, observerRegistrar, onDismiss, composerImpl, 25152);
                        }
                    }
                    // The prefill branch runs only on a true result here and again needs a loaded
                    // user.
                    if ((Boolean) k0.E0_2.k(composerImpl, false, -2002139163, showPrefillFormSheet)) {
                        User user = (User) userState.getValue();
                        if (user != null) {
                            HealthConnectViewModel goalViewModelValue = (HealthConnectViewModel) goalViewModel.getValue();
                            S1_2 userFormFlow = progressFragment.getCheckInsViewModel().userFormFlow;
                            ProgressObserverRegistrar observerRegistrar = new ProgressObserverRegistrar(progressFragment, lifecycleOwner, 1);
                            composerImpl.startReplaceGroup(-298526379);
                            Object rememberedDismiss = composerImpl.rememberedValue();
                            if (rememberedDismiss == emptyMarker) {
                                // Built once with code 17 over the prefill flag.
                                rememberedDismiss = new SetStateAction(showPrefillFormSheet, 17);
                                composerImpl.updateRememberedValue(rememberedDismiss);
                            }
                            Function0 onDismiss = (Function0) rememberedDismiss;
                            composerImpl.endReplaceGroup();
                            com.bumptech.glide.c_2.h(user, goalViewModelValue, userFormFlow, observerRegistrar, onDismiss, composerImpl, 25152);
                        }
                    }
                    // Closes the group opened before the user sheet check; the nested start and
                    // end calls above stay paired so slots line up on every recomposition.
                    composerImpl.endReplaceGroup();
                    WaterSettingsKt.WaterSettingsScreen(progressFragment.getCheckInsViewModel(), composerImpl, 8);
                    StringBuilder stringBuilder = new StringBuilder("openView= ");
                    stringBuilder.append(openView);
                    // Logged on every recomposition of the body, not only when openView changes.
                    Log.d("ProgressOpenView", stringBuilder.toString());
                    // The effect restarts whenever openView or isLoading changes; for example,
                    // loading switching from true to false relaunches it with the same openView.
                    EffectsKt.LaunchedEffect(openView, ((ProgressTrackerUiState) uiState.getValue()).isLoading(), new AnimatedArcContent(openView, uiState, progressFragment, null), composerImpl, 0);
                }
                return Unit.INSTANCE;
            }
            default:
            {
                Composer composer = (Composer) obj;
                Composer skippingComposer;
                if ((((Number) obj2).intValue() & 11) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    // Wraps a fresh index-0 instance in a composable lambda with a fixed key and
                    // passes it as the theme content, with false as the theme's first argument.
                    DraletoThemeKt.DraletoTheme(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, -857947854, true, new ProgressComposeContent(this.fragment, 0)), composer, 48, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
