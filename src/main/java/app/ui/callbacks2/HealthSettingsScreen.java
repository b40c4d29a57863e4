/*
 * Renders one of three Compose layouts, chosen by switchId when invoked with a Composer and a
 * changed-flags integer. Case 0 draws a settings list of three health-sync switches (exercise,
 * all-day metabolism, steps). Case 1 draws a rounded card with a title, a subtitle and up to three
 * optional clickable text buttons. Any other id draws a bordered bar of three tappable icons. The
 * nine fields are untyped slots whose meaning depends on the case, so each branch casts them back
 * to what its constructor stored, and each branch closes every group and node it opens before
 * returning Unit.
 */
package app.ui.callbacks2;

import app.feed.FeedUiState;
import app.progress.GroupedColorResource;
import app.feed3.NullableBranchAction;
import app.notifications4.NotificationUtils;
import app.notifications4.ViewExtensions;
import app.time.UiHelpers;
import com.dalrivo.technologies.Draleto.R;
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs;
import createfood.AnalyticsLogger2;
import createfood.HandleSaveMessageResult;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import profilemodel.Profile;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.DarkThemeKt;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.TextComposables;
import layout.BackgroundModifier;
import layout.DpValues;

public final class HealthSettingsScreen implements Function2 {
    /**
     * Picks the branch in invoke: 0 is the settings list, 1 is the card, and any other value is
     * the icon bar.
     */
    public final int switchId;
    /**
     * Case 0 holds the HealthConnectPrefs read for every switch here, case 1 the card title, and
     * the default case the Profile that both NullableBranchAction click actions receive.
     */
    public final Object firstValue;
    public final Object fifthValue;
    public final Object fourthValue;
    public final Object secondValue;
    /**
     * Declared as Function, so whatever is stored must implement a Kotlin function interface. Case
     * 0 keeps the second permission handler here, case 1 the first button's click action, and the
     * default case the last callback of the notification icon's action.
     */
    public final Function firstCallback;
    /**
     * Despite the name, this holds the second ViewModelActionLambda in case 0, the second button's
     * click action in case 1, and in the default case the FeedUiState whose notificationCount
     * picks the bell icon.
     */
    public final Object secondState;
    public final Object thirdValue;
    public final Function thirdCallback;

    /**
     * Stores the arguments in field order, firstValue through fifthValue, then firstCallback,
     * secondState and thirdCallback, with the int as switchId. The casts in invoke decide what
     * each slot must hold. For example, switchId 1 needs Strings in the five value slots, where
     * the last three may be null, and Function0 values in the three callback slots.
     */
    public HealthSettingsScreen(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Function0 function0, Object obj6, Function0 function02, int i) {
        this.switchId = i;
        this.firstValue = obj;
        this.secondValue = obj2;
        this.thirdValue = obj3;
        this.fourthValue = obj4;
        this.fifthValue = obj5;
        this.firstCallback = function0;
        this.secondState = obj6;
        this.thirdCallback = function02;
    }

    /**
     * Fixes switchId to 0. The assignment order differs from the generic constructor: the fifth
     * argument goes to firstCallback, the sixth to secondState and the seventh to fifthValue. This
     * matches the casts at the top of case 0 exactly, so changing one side without the other makes
     * those casts throw ClassCastException.
     */
    public HealthSettingsScreen(HealthConnectPrefs healthConnectPrefs, HealthConnectPermissionHandler healthConnectPermissionHandler, ViewModelActionLambda viewModelActionLambda, MutableState mutableState, HealthConnectPermissionHandler healthConnectPermissionHandler2, ViewModelActionLambda viewModelActionLambda2, MutableState mutableState2, HealthConnectPermissionHandler healthConnectPermissionHandler3) {
        this.switchId = 0;
        this.firstValue = healthConnectPrefs;
        this.secondValue = healthConnectPermissionHandler;
        this.thirdValue = viewModelActionLambda;
        this.fourthValue = mutableState;
        this.firstCallback = healthConnectPermissionHandler2;
        this.secondState = viewModelActionLambda2;
        this.fifthValue = mutableState2;
        this.thirdCallback = healthConnectPermissionHandler3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Modifier companion = Modifier.Companion;
        // rememberedValue returns this marker for a slot that has never been written. Comparing
        // against it makes each remember block below build its value on the first composition,
        // even when no changed() call reports a change.
        Object emptyMarker = Composer.Companion.getEmpty();
        switch (this.switchId) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped with skipToGroupEnd only when the flags masked with 11 give
                // 2 and the composer reports skipping. Flags of 10 give 10 & 11 = 10, so the
                // settings list is composed again.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                HealthConnectPrefs healthConnectPrefs = (HealthConnectPrefs) this.firstValue;
                HealthConnectPermissionHandler healthConnectPermissionHandler = (HealthConnectPermissionHandler) this.secondValue;
                ViewModelActionLambda viewModelActionLambda = (ViewModelActionLambda) this.thirdValue;
                State mutableState = (MutableState) this.fourthValue;
                HealthConnectPermissionHandler healthConnectPermissionHandler2 = (HealthConnectPermissionHandler) this.firstCallback;
                ViewModelActionLambda viewModelActionLambda2 = (ViewModelActionLambda) this.secondState;
                State mutableState2 = (MutableState) this.fifthValue;
                HealthConnectPermissionHandler healthConnectPermissionHandler3 = (HealthConnectPermissionHandler) this.thirdCallback;
                // Title and description strings are resolved through the composer on each
                // composition, so they follow the current locale's resources.
                String exercise = StringResources_androidKt.stringResource(R.string.Exercise, composer, 0);
                String sync_your_excersise_from_another_fitness_app = StringResources_androidKt.stringResource(R.string.sync_your_excersise_from_another_fitness_app, composer, 0);
                boolean isExerciseSyncEnabled = healthConnectPrefs.isExerciseSyncEnabled();
                Composer composerImpl2 = (Composer) composer;
                // Remembers the exercise switch callback, keyed on the first handler and view
                // model action. The changed() results are combined with a plain | so both calls
                // always run, because each changed() call reads a slot and skipping one would
                // misalign every slot read after it.
                composerImpl2.startReplaceGroup(-1285712234);
                boolean g = composerImpl2.changed(healthConnectPermissionHandler);
                boolean g2 = g | composerImpl2.changed(viewModelActionLambda);
                Object V = composerImpl2.rememberedValue();
                if (g2 || V == emptyMarker) {
                    // B0.b0_2 is built from the first state, the first handler and the first
                    // action with tag 12. mutableState is not one of the keys, so a different
                    // state object alone does not rebuild it.
                    V = new B0.b0_2(mutableState, healthConnectPermissionHandler, viewModelActionLambda, 12);
                    composerImpl2.updateRememberedValue(V);
                }
                Function1 function1 = (Function1) V;
                composerImpl2.endReplaceGroup();
                Modifier D2 = PaddingModifiers.padding(companion, 0.0f, 0.0f, 0.0f, 12, 7);
                Integer valueOf = Integer.valueOf(R.drawable.ic_exercise);
                // The switch's extra flag is the current value of the first MutableState. Reading
                // it during composition makes this lambda compose again when that state changes.
                boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                // stringResource is composable and runs only when exercise sync is on, so the call
                // sits in its own group. With sync off the goal subtitle is null.
                composerImpl2.startReplaceGroup(-1285698742);
                String P2 = healthConnectPrefs.isExerciseSyncEnabled() ? StringResources_androidKt.stringResource(R.string.Add_to_your_daily_activity_goal, composerImpl2, 0) : null;
                composerImpl2.endReplaceGroup();
                boolean isExerciseAddToGoalEnabled = healthConnectPrefs.isExerciseAddToGoalEnabled();
                // The outer group is always opened and closed, while the inner remember group
                // exists only when exercise sync is on. Turning sync on or off therefore replaces
                // only this group's contents instead of shifting the slots used by the later rows.
                composerImpl2.startReplaceGroup(-1285689148);
                Function1 function12;
                if (healthConnectPrefs.isExerciseSyncEnabled()) {
                    composerImpl2.startReplaceGroup(-1285687418);
                    boolean exerciseGoalChanged = composerImpl2.changed(viewModelActionLambda);
                    Object exerciseGoalCallback = composerImpl2.rememberedValue();
                    if (exerciseGoalChanged || exerciseGoalCallback == emptyMarker) {
                        // The goal callback wraps only the first action with tag 13 and is rebuilt
                        // only when that action changes.
                        exerciseGoalCallback = new B0.e_2(viewModelActionLambda, 13);
                        composerImpl2.updateRememberedValue(exerciseGoalCallback);
                    }
                    function12 = (Function1) exerciseGoalCallback;
                    composerImpl2.endReplaceGroup();
                } else {
                    function12 = null;
                }
                composerImpl2.endReplaceGroup();
                // The goal subtitle and goal callback both depend on isExerciseSyncEnabled, so
                // they are either both present or both null when the item is drawn.
                HealthConnectComposablesKt.SwitchSettingItem(exercise, sync_your_excersise_from_another_fitness_app, isExerciseSyncEnabled, function1, D2, valueOf, booleanValue, P2, isExerciseAddToGoalEnabled, function12, composerImpl2, 24576);
                HealthConnectComposablesKt.Divider(composerImpl2, 0);
                // The metabolism row repeats the exercise pattern using the lifestyle flags, the
                // second handler, action and state, and tags 13 for the switch callback and 14 for
                // the goal callback.
                String All_day_metabolism = StringResources_androidKt.stringResource(R.string.All_day_metabolism, composerImpl2, 0);
                String add_your_basal_metabolic_rate_to_your_daily_caloric_goal = StringResources_androidKt.stringResource(R.string.add_your_basal_metabolic_rate_to_your_daily_caloric_goal, composerImpl2, 0);
                boolean isLifestyleSyncEnabled = healthConnectPrefs.isLifestyleSyncEnabled();
                composerImpl2.startReplaceGroup(-1285672551);
                boolean g3 = composerImpl2.changed(healthConnectPermissionHandler2);
                boolean g4 = g3 | composerImpl2.changed(viewModelActionLambda2);
                Object V2 = composerImpl2.rememberedValue();
                if (g4 || V2 == emptyMarker) {
                    V2 = new B0.b0_2(mutableState2, healthConnectPermissionHandler2, viewModelActionLambda2, 13);
                    composerImpl2.updateRememberedValue(V2);
                }
                Function1 function13 = (Function1) V2;
                composerImpl2.endReplaceGroup();
                Modifier B2 = PaddingModifiers.padding(companion, 0.0f, 12, 1);
                Integer valueOf2 = Integer.valueOf(R.drawable.ic_bmr);
                boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
                composerImpl2.startReplaceGroup(-1285658997);
                String P3 = healthConnectPrefs.isLifestyleSyncEnabled() ? StringResources_androidKt.stringResource(R.string.Add_to_your_daily_activity_goal, composerImpl2, 0) : null;
                composerImpl2.endReplaceGroup();
                boolean isLifestyleAddToGoalEnabled = healthConnectPrefs.isLifestyleAddToGoalEnabled();
                composerImpl2.startReplaceGroup(-1285649338);
                // Starts as null and is set only inside the sync-enabled branch, which gives the
                // same result as the else branch used for the exercise row.
                Function1 function14 = null;
                if (healthConnectPrefs.isLifestyleSyncEnabled()) {
                    composerImpl2.startReplaceGroup(-1285647577);
                    boolean lifestyleGoalChanged = composerImpl2.changed(viewModelActionLambda2);
                    Object lifestyleGoalCallback = composerImpl2.rememberedValue();
                    if (lifestyleGoalChanged || lifestyleGoalCallback == emptyMarker) {
                        lifestyleGoalCallback = new B0.e_2(viewModelActionLambda2, 14);
                        composerImpl2.updateRememberedValue(lifestyleGoalCallback);
                    }
                    function14 = (Function1) lifestyleGoalCallback;
                    composerImpl2.endReplaceGroup();
                }
                composerImpl2.endReplaceGroup();
                HealthConnectComposablesKt.SwitchSettingItem(All_day_metabolism, add_your_basal_metabolic_rate_to_your_daily_caloric_goal, isLifestyleSyncEnabled, function13, B2, valueOf2, booleanValue2, P3, isLifestyleAddToGoalEnabled, function14, composerImpl2, 24576);
                HealthConnectComposablesKt.Divider(composerImpl2, 0);
                // The steps row uses a third string and a single remembered callback, keyed on the
                // third handler alone, with no goal subtitle or goal toggle.
                String Lifestyle_steps = StringResources_androidKt.stringResource(R.string.Lifestyle_steps, composerImpl2, 0);
                String set_your_initial_steps = StringResources_androidKt.stringResource(R.string.set_your_initial_steps, composerImpl2, 0);
                String enter_your_initial_step_count = StringResources_androidKt.stringResource(R.string.enter_your_initial_step_count, composerImpl2, 0);
                boolean isStepsEnabled = healthConnectPrefs.isStepsEnabled();
                composerImpl2.startReplaceGroup(-1285630598);
                boolean g5 = composerImpl2.changed(healthConnectPermissionHandler3);
                Object V3 = composerImpl2.rememberedValue();
                if (g5 || V3 == emptyMarker) {
                    // B0.e_2 gets the third handler with tag 15. It is rebuilt on first
                    // composition or when composer.changed reports that handler as different.
                    V3 = new B0.e_2(healthConnectPermissionHandler3, 15);
                    composerImpl2.updateRememberedValue(V3);
                }
                composerImpl2.endReplaceGroup();
                HealthConnectComposablesKt.SwitchItemWithSubtitle(Lifestyle_steps, set_your_initial_steps, enter_your_initial_step_count, isStepsEnabled, (Function1) V3, PaddingModifiers.padding(companion, 0.0f, 12, 0.0f, 0.0f, 13), R.drawable.ic_steps, composerImpl2, 196608);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl3 = (Composer) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return unit;
                    }
                }
                // Card chrome is built as follows: 90 percent of the available width, the
                // Background color read through the LocalContext Android resources, corners
                // rounded by 25, and padding of 14 wrapped around that background.
                Modifier g6 = PaddingModifiers.allPadding(14, BackgroundModifier.background(SizeModifiers.fillMaxWidth(0.9f, companion), ColorKt.Color(((android.content.Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(R.color.Background)), DpValues.roundedShape(25)));
                // A column policy that stacks children from the top and aligns them to the start
                // edge.
                MeasurePolicy a2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                Composer composerImpl4 = (Composer) composer2;
                // Folds the 64-bit composite key hash into an int by XOR-ing its two halves. For
                // example, 0x100000002 becomes 1 ^ 2 = 3.
                int i = Long.hashCode(composerImpl4.getCompositeKeyHashCode());
                CompositionLocalMap m7 = composerImpl4.getCurrentCompositionLocalMap();
                Modifier c = ComposedModifierKt.materializeModifier(composer2, g6);
                ComposeUiNode.Companion.getClass();
                kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
                // Opens the column's layout node. A new node is created with the ComposeUiNode
                // constructor only while inserting, which is the first composition at this
                // position; otherwise the existing node is reused. The matching endNode comes
                // after the last button group.
                composerImpl4.startReusableNode();
                if (composerImpl4.getInserting()) {
                    composerImpl4.createNode(composeNodeFactory);
                } else {
                    composerImpl4.useNode();
                }
                kotlin.jvm.functions.Function2 composeNodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                // Each node property is pushed only when the node is new or its value differs from
                // the remembered one, and is then remembered, so a recomposition with nothing
                // changed writes nothing. The order is measure policy, composition locals, key
                // hash, deactivation assertion, then modifier.
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), a2)) { composer2.updateRememberedValue(a2); composer2.apply(a2, composeNodeSetter); }
                kotlin.jvm.functions.Function2 composeNodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), m7)) { composer2.updateRememberedValue(m7); composer2.apply(m7, composeNodeSetter2); }
                kotlin.jvm.functions.Function2 composeNodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), i)) { composer2.updateRememberedValue(i); composer2.apply(i, composeNodeSetter3); }
                // The deactivated-node assertion is attached only once, when the node is inserted.
                if (composer2.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composer2.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), c)) { composer2.updateRememberedValue(c); composer2.apply(c, ComposeUiNode.Companion.getSetModifier()); }
                TextStyle defaultTextStyle = TextStyle.Companion.getDefault();
                // The title comes from firstValue, drawn full width in white at 17sp on the
                // tertiary style.
                TextComposables.basicText((String) this.firstValue, PaddingModifiers.padding(SizeModifiers.fillMaxWidth(1.0f, companion), 6, 0.0f, 2), TextComposables.copyStyle(unnamed.TextStyles.tertiary22(), ColorKt.Color(((android.content.Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(R.color.white)), TextUnitKt.getSp(17), null, null, 0L, null, 0, 0L, null, null, 16777212), null, 0, false, 0, 0, null, null, composer2, 48, 1016);
                // The subtitle comes from secondValue in the secondary style, with the same color
                // and size as the title.
                TextComposables.basicText((String) this.secondValue, PaddingModifiers.padding(AnalyticsLogger2.spacerThenFillWidth(companion, 10, composer2, companion, 1.0f), 6, 0.0f, 2), TextComposables.copyStyle(unnamed.TextStyles.secondary16(), ColorKt.Color(((android.content.Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(R.color.white)), TextUnitKt.getSp(17), null, null, 0L, null, 0, 0L, null, null, 16777212), null, 0, false, 0, 0, null, null, composer2, 48, 1016);
                SpacerKt.Spacer(SizeModifiers.height(10, companion), composer2, 0);
                // Each optional button gets its own replace group, opened even when its string is
                // null. A button appearing or disappearing therefore leaves the slots of the
                // buttons after it in place.
                composerImpl4.startReplaceGroup(194386894);
                String str = (String) this.thirdValue;
                // A null thirdValue hides the first button completely. When present, it is drawn
                // on a pill of the primary color with corner radius 100 and black text, and a
                // click runs through firstCallback.
                if (str != null) {
                    Modifier A2 = PaddingModifiers.symmetricPadding(BackgroundModifier.background(AnalyticsLogger2.spacerThenFillWidth(companion, 10, composer2, companion, 1.0f), ColorKt.Color(((android.content.Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(R.color.primary)), DpValues.roundedShape(100)), 5, 13);
                    composerImpl4.startReplaceGroup(1352013874);
                    // The FinishFastingContinuation wrapper with tag 14 is rebuilt only on first
                    // composition or when composer.changed reports firstCallback as different.
                    boolean g7 = composerImpl4.changed(this.firstCallback);
                    Object V4 = composerImpl4.rememberedValue();
                    if (g7 || V4 == emptyMarker) {
                        V4 = new FinishFastingContinuation(14, (Function0) this.firstCallback);
                        composerImpl4.updateRememberedValue(V4);
                    }
                    composerImpl4.endReplaceGroup();
                    TextComposables.basicText(str, ViewExtensions.onClickModifier(A2, (Function0) V4), TextComposables.copyStyle(unnamed.TextStyles.secondary16(), ColorKt.Color(0xFF000000), NotificationUtils.toScaledSize(composer2, 17), null, null, 0L, null, 3, 0L, null, null, 16744444), null, 0, false, 0, 0, null, null, composer2, 0, 1016);
                    Unit unit2 = Unit.INSTANCE;
                }
                composerImpl4.endReplaceGroup();
                composerImpl4.startReplaceGroup(194413367);
                // The second optional button has the same shape on the dark color, and its click
                // goes through secondState wrapped with tag 15.
                String str2 = (String) this.fourthValue;
                if (str2 != null) {
                    Modifier A3 = PaddingModifiers.symmetricPadding(BackgroundModifier.background(AnalyticsLogger2.spacerThenFillWidth(companion, 10, composer2, companion, 1.0f), ColorKt.Color(((android.content.Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(R.color.dark)), DpValues.roundedShape(100)), 5, 13);
                    composerImpl4.startReplaceGroup(1352040658);
                    boolean g8 = composerImpl4.changed(this.secondState);
                    Object V5 = composerImpl4.rememberedValue();
                    if (g8 || V5 == emptyMarker) {
                        V5 = new FinishFastingContinuation(15, (Function0) this.secondState);
                        composerImpl4.updateRememberedValue(V5);
                    }
                    composerImpl4.endReplaceGroup();
                    TextComposables.basicText(str2, ViewExtensions.onClickModifier(A3, (Function0) V5), TextComposables.copyStyle(unnamed.TextStyles.secondary16(), ColorKt.Color(0xFF000000), NotificationUtils.toScaledSize(composer2, 17), null, null, 0L, null, 3, 0L, null, null, 16744444), null, 0, false, 0, 0, null, null, composer2, 0, 1016);
                    Unit unit3 = Unit.INSTANCE;
                }
                composerImpl4.endReplaceGroup();
                composerImpl4.startReplaceGroup(194440021);
                // The third optional button has no background fill, only the padded full-width
                // area and white text. Its click goes through thirdCallback wrapped with tag 16.
                String str3 = (String) this.fifthValue;
                if (str3 != null) {
                    Modifier A4 = PaddingModifiers.symmetricPadding(AnalyticsLogger2.spacerThenFillWidth(companion, 10, composer2, companion, 1.0f), 5, 13);
                    composerImpl4.startReplaceGroup(1352063346);
                    boolean g9 = composerImpl4.changed(this.thirdCallback);
                    Object V6 = composerImpl4.rememberedValue();
                    if (g9 || V6 == emptyMarker) {
                        V6 = new FinishFastingContinuation(16, (Function0) this.thirdCallback);
                        composerImpl4.updateRememberedValue(V6);
                    }
                    composerImpl4.endReplaceGroup();
                    TextComposables.basicText(str3, ViewExtensions.onClickModifier(A4, (Function0) V6), TextComposables.copyStyle(unnamed.TextStyles.secondary16(), ColorKt.Color(((android.content.Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(R.color.white)), NotificationUtils.toScaledSize(composer2, 17), null, null, 0L, null, 3, 0L, null, null, 16744444), null, 0, false, 0, 0, null, null, composer2, 0, 1016);
                    Unit unit4 = Unit.INSTANCE;
                }
                composerImpl4.endReplaceGroup();
                // Closes the column node. It is reached whichever buttons were present, because
                // each button group closes on its own.
                composerImpl4.endNode();
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl5 = (Composer) composer3;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return unit;
                    }
                }
                Composer composerImpl6 = (Composer) composer3;
                composerImpl6.startReplaceGroup(-1727141257);
                // The small drop shadow applies only in the light theme; in the dark theme the
                // plain Modifier is used. dropShadowSmall takes the composer, so it sits in a
                // group so that the branch cannot shift later slots.
                Modifier dropShadowSmall = !DarkThemeKt.isSystemInDarkTheme(composerImpl6, 0) ? UiHelpers.dropShadowSmall(companion, DpValues.roundedShape(24), composerImpl6, 2) : companion;
                composerImpl6.endReplaceGroup();
                // The card fill is cardDark in the dark theme and cardBackground otherwise.
                long j = DarkThemeKt.isSystemInDarkTheme(composerImpl6, 0) ? GroupedColorResource.colorResourceInGroup(composerImpl6, -2001450532, R.color.cardDark) : GroupedColorResource.colorResourceInGroup(composerImpl6, -2001310753, R.color.cardBackground);
                // The radius of 24 is shared by the background and border shapes, so the border
                // follows the filled outline.
                float f = 24;
                Modifier g10 = BackgroundModifier.background(dropShadowSmall, j, DpValues.roundedShape(f));
                float f2 = (float) 0.5d;
                // The border color is appSecondary in the dark theme and borderColor otherwise,
                // with a border width of 0.5.
                long j2 = DarkThemeKt.isSystemInDarkTheme(composerImpl6, 0) ? GroupedColorResource.colorResourceInGroup(composerImpl6, -2000800524, R.color.appSecondary) : GroupedColorResource.colorResourceInGroup(composerImpl6, -2000652716, R.color.borderColor);
                // The modifier chain runs in this order: shadow (light theme only), rounded fill,
                // border, then symmetric padding of 14 and 8 inside.
                Modifier borderModifier = PaddingModifiers.symmetricPadding(BackgroundModifier.border(g10, f2, j2, DpValues.roundedShape(f)), 14, 8);
                Alignment.Vertical horizontal = Alignment.Companion.getCenterVertically();
                // A row of three boxes spaced 22 apart and centered vertically.
                MeasurePolicy a3 = RowKt.rowMeasurePolicy(DpValues.spacedBy(22), horizontal, composerImpl6, 54);
                int i3 = Long.hashCode(composerImpl6.getCompositeKeyHashCode());
                CompositionLocalMap m8 = composerImpl6.getCurrentCompositionLocalMap();
                Modifier c2 = ComposedModifierKt.materializeModifier(composerImpl6, borderModifier);
                ComposeUiNode.Companion.getClass();
                kotlin.jvm.functions.Function0 composeNodeFactory2 = ComposeUiNode.Companion.getConstructor();
                // Opens the row node. Three box nodes follow; each is opened, given one Image and
                // closed before the next, and the final endNode closes the row. The boxes reuse
                // the row's node factory and setters, since every node here is a ComposeUiNode.
                composerImpl6.startReusableNode();
                if (composerImpl6.getInserting()) {
                    composerImpl6.createNode(composeNodeFactory2);
                } else {
                    composerImpl6.useNode();
                }
                kotlin.jvm.functions.Function2 composeNodeSetter4 = ComposeUiNode.Companion.getSetMeasurePolicy();
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), a3)) { composerImpl6.updateRememberedValue(a3); composerImpl6.apply(a3, composeNodeSetter4); }
                kotlin.jvm.functions.Function2 composeNodeSetter5 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), m8)) { composerImpl6.updateRememberedValue(m8); composerImpl6.apply(m8, composeNodeSetter5); }
                kotlin.jvm.functions.Function2 composeNodeSetter6 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), i3)) { composerImpl6.updateRememberedValue(i3); composerImpl6.apply(i3, composeNodeSetter6); }
                kotlin.jvm.functions.Function1 composeNodeSetter7 = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                if (composerImpl6.getInserting()) { kotlin.jvm.functions.Function1 initBlock = composeNodeSetter7; composerImpl6.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                kotlin.jvm.functions.Function2 composeNodeSetter8 = ComposeUiNode.Companion.getSetModifier();
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), c2)) { composerImpl6.updateRememberedValue(c2); composerImpl6.apply(c2, composeNodeSetter8); }
                Alignment topStart = Alignment.Companion.getTopStart();
                // Each box uses a top-start box policy that does not propagate min constraints.
                MeasurePolicy d = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                int i4 = Long.hashCode(composerImpl6.getCompositeKeyHashCode());
                CompositionLocalMap m9 = composerImpl6.getCurrentCompositionLocalMap();
                Modifier c3 = ComposedModifierKt.materializeModifier(composerImpl6, companion);
                composerImpl6.startReusableNode();
                if (composerImpl6.getInserting()) {
                    composerImpl6.createNode(composeNodeFactory2);
                } else {
                    composerImpl6.useNode();
                }
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), d)) { composerImpl6.updateRememberedValue(d); composerImpl6.apply(d, composeNodeSetter4); }
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), m9)) { composerImpl6.updateRememberedValue(m9); composerImpl6.apply(m9, composeNodeSetter5); }
                // The row applied the key hash and the deactivation assertion inline. The boxes
                // pass the hash and those same two setters to
                // AnalyticsLogger2.setCompositeKeyHash.
                AnalyticsLogger2.setCompositeKeyHash(i4, composerImpl6, composeNodeSetter6, composerImpl6, composeNodeSetter7);
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), c3)) { composerImpl6.updateRememberedValue(c3); composerImpl6.apply(c3, composeNodeSetter8); }
                composerImpl6.startReplaceGroup(-915763285);
                Profile profile = (Profile) this.firstValue;
                // The logo's click action is a NullableBranchAction built from the profile and the
                // second, third and fourth values with tag 3. All four changed() calls run on
                // every pass so the slot order stays fixed, and a change reported by any of them
                // rebuilds the action.
                boolean g11 = composerImpl6.changed(profile);
                boolean g12 = composerImpl6.changed((Function0) this.secondValue);
                boolean g13 = g12 | g11 | composerImpl6.changed((Function0) this.thirdValue);
                boolean g14 = composerImpl6.changed((Function0) this.fourthValue) | g13;
                Object V7 = composerImpl6.rememberedValue();
                if (g14 || V7 == emptyMarker) {
                    V7 = new NullableBranchAction(profile, (Function0) this.secondValue, (Function0) this.thirdValue, (Function0) this.fourthValue, 3);
                    composerImpl6.updateRememberedValue(V7);
                }
                composerImpl6.endReplaceGroup();
                // The logo image has an empty content description, and the remembered action is
                // its click handler.
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_logo, composerImpl6, 0), "", ViewExtensions.onClickModifier(companion, (Function0) V7), null, null, 0.0f, null, composerImpl6, 56, 120);
                composerImpl6.endNode();
                MeasurePolicy d2 = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                int i5 = Long.hashCode(composerImpl6.getCompositeKeyHashCode());
                CompositionLocalMap m10 = composerImpl6.getCurrentCompositionLocalMap();
                Modifier c4 = ComposedModifierKt.materializeModifier(composerImpl6, companion);
                composerImpl6.startReusableNode();
                if (composerImpl6.getInserting()) {
                    composerImpl6.createNode(composeNodeFactory2);
                } else {
                    composerImpl6.useNode();
                }
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), d2)) { composerImpl6.updateRememberedValue(d2); composerImpl6.apply(d2, composeNodeSetter4); }
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), m10)) { composerImpl6.updateRememberedValue(m10); composerImpl6.apply(m10, composeNodeSetter5); }
                AnalyticsLogger2.setCompositeKeyHash(i5, composerImpl6, composeNodeSetter6, composerImpl6, composeNodeSetter7);
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), c4)) { composerImpl6.updateRememberedValue(c4); composerImpl6.apply(c4, composeNodeSetter8); }
                composerImpl6.startReplaceGroup(-915731243);
                Function0 function02 = (Function0) this.secondValue;
                // The notification action uses tag 4. It shares the profile and secondValue with
                // the logo action but takes fifthValue and firstCallback as its other two
                // callbacks, and it is keyed on all four.
                boolean g15 = composerImpl6.changed(profile) | composerImpl6.changed(function02);
                boolean g16 = g15 | composerImpl6.changed((Function0) this.fifthValue);
                boolean g17 = g16 | composerImpl6.changed((Function0) this.firstCallback);
                Object V8 = composerImpl6.rememberedValue();
                if (g17 || V8 == emptyMarker) {
                    V8 = new NullableBranchAction(profile, function02, (Function0) this.fifthValue, (Function0) this.firstCallback, 4);
                    composerImpl6.updateRememberedValue(V8);
                }
                composerImpl6.endReplaceGroup();
                Modifier onClickModifier = ViewExtensions.onClickModifier(companion, (Function0) V8);
                Painter painter;
                // Chooses the bell icon: a notificationCount above zero, for example 3, shows
                // ic_notification_full, and zero or below shows ic_notification_empty.
                // painterResource is composable and only one branch runs, so each branch has its
                // own group.
                if (((FeedUiState) this.secondState).notificationCount > 0) {
                    composerImpl6.startReplaceGroup(-915713831);
                    painter = PainterResources_androidKt.painterResource(R.drawable.ic_notification_full, composerImpl6, 0);
                    composerImpl6.endReplaceGroup();
                } else {
                    composerImpl6.startReplaceGroup(-915710187);
                    painter = PainterResources_androidKt.painterResource(R.drawable.ic_notification_empty, composerImpl6, 0);
                    composerImpl6.endReplaceGroup();
                }
                ImageKt.Image(painter, "", onClickModifier, null, null, 0.0f, null, composerImpl6, 56, 120);
                composerImpl6.endNode();
                MeasurePolicy d3 = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                int i6 = Long.hashCode(composerImpl6.getCompositeKeyHashCode());
                CompositionLocalMap m11 = composerImpl6.getCurrentCompositionLocalMap();
                Modifier c5 = ComposedModifierKt.materializeModifier(composerImpl6, companion);
                composerImpl6.startReusableNode();
                if (composerImpl6.getInserting()) {
                    composerImpl6.createNode(composeNodeFactory2);
                } else {
                    composerImpl6.useNode();
                }
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), d3)) { composerImpl6.updateRememberedValue(d3); composerImpl6.apply(d3, composeNodeSetter4); }
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), m11)) { composerImpl6.updateRememberedValue(m11); composerImpl6.apply(m11, composeNodeSetter5); }
                AnalyticsLogger2.setCompositeKeyHash(i6, composerImpl6, composeNodeSetter6, composerImpl6, composeNodeSetter7);
                if (composerImpl6.getInserting() || !java.util.Objects.equals(composerImpl6.rememberedValue(), c5)) { composerImpl6.updateRememberedValue(c5); composerImpl6.apply(c5, composeNodeSetter8); }
                composerImpl6.startReplaceGroup(-915697063);
                // The users icon action is a HandleSaveMessageResult with tag 22 wrapping
                // thirdCallback. It is rebuilt only on first composition or when that callback
                // changes.
                boolean g18 = composerImpl6.changed((Function0) this.thirdCallback);
                Object V9 = composerImpl6.rememberedValue();
                if (g18 || V9 == emptyMarker) {
                    V9 = new HandleSaveMessageResult(22, (Function0) this.thirdCallback);
                    composerImpl6.updateRememberedValue(V9);
                }
                composerImpl6.endReplaceGroup();
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_users, composerImpl6, 0), "", ViewExtensions.onClickModifier(companion, (Function0) V9), null, null, 0.0f, null, composerImpl6, 56, 120);
                // The first endNode closes the third box and the second closes the row, balancing
                // the startReusableNode calls above.
                composerImpl6.endNode();
                composerImpl6.endNode();
                return unit;
        }
    }
}
