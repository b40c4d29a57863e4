/*
 * Builds composable bodies for two unrelated screens and picks one with classId. Branch 0 lays out
 * the brand, name, category and barcode inputs of a food form in a Column inside a Box, then puts
 * the brand-suggestion list in the same Box, offset below the brand field using its measured size.
 * Branch 1 builds the callbacks a coach chat screen needs and passes them to its content
 * composable. Both branches first check Compose's skip flags and return early when nothing
 * changed.
 */
package createfood;

import android.content.Context;

import app.ui4.ActionRunner;
import androidx.activity.result.ActivityResultLauncher;
import backnav.BackStackAction;
import callbacks.LaunchCallback;
import category.CategoryLabels;
import app.coach2.CoachChatViewModel;
import app.coach2.CoachFragmentArgs;
import coachevents.CoachAction;
import app.coach.chat.DraletoCoachScreenKt;
import coachui.CoachRunnable;
import collect.Lists;
import common.ComposerGroups;
import composeutil.ComposeHelpers;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.focus.FocusManager;
import foodcategory.FoodCategory;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import layout.DpValues;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.layout.MeasurePolicy;
import app.layout.ModifierExtensions;
import app.imageviewer.SizeCaptureCallback;
import androidx.navigation3.runtime.NavBackStack;
import node.ComposeApplier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import res.StringResources;
import app.format.TextJoiner;
import runtime.ComposeUtils;
import layout.NodeUpdaters;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.FloatState;
import state.StringFormatter;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import app.menu.coroutines.UserDataViewModel;
import util.CollectionUtils;
import collections.ListUtils2;
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.fragment.app.Fragment;

public final class ConfigurePlanContent implements Function2 {
    /**
     * The fields are typed loosely because each constructor fills them with different objects, and
     * only the branch matching classId casts them back to the types its constructor stored.
     */
    public final int classId;
    public final Object $onAccept;
    public final Object $onCancel;
    public final Function $onDelta;
    public final Object $onSync;
    public final Object $uiState;
    public final Object $viewModel;
    public final CoroutineScope $viewModelScope;

    /**
     * For branch 0: the UI state, the category-row click handler, the state-update function, the
     * focus manager, the context and the activity-result launcher, plus the scope the suggestion
     * items use.
     */
    public ConfigurePlanContent(CreateFoodUiState createFoodUiState, Function0 function0, Function1 function1, FocusManager focusManager, Context context, ActivityResultLauncher activityResultLauncher, CoroutineScope coroutineScope) {
        this.classId = 0;
        this.$uiState = createFoodUiState;
        this.$onCancel = function0;
        this.$onDelta = function1;
        this.$viewModel = focusManager;
        this.$onSync = context;
        this.$onAccept = activityResultLauncher;
        this.$viewModelScope = coroutineScope;
    }

    /**
     * For branch 1 the same fields hold the fragment, the chat request, the fragment arguments,
     * the chat and user-data view models and the navigation back stack.
     */
    public ConfigurePlanContent(Fragment c_2, CreateChatAndReplyRequest createChatAndReplyRequest, CoachFragmentArgs coachFragmentArgs, CoroutineScope coroutineScope, CoachChatViewModel coachChatViewModel, UserDataViewModel userDataViewModel, NavBackStack backStack) {
        this.classId = 1;
        this.$uiState = c_2;
        this.$onCancel = createChatAndReplyRequest;
        this.$onDelta = coachFragmentArgs;
        this.$viewModelScope = coroutineScope;
        this.$viewModel = coachChatViewModel;
        this.$onSync = userDataViewModel;
        this.$onAccept = backStack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object onCancel = this.$onCancel;
        Object uiState = this.$uiState;
        Object onAccept = this.$onAccept;
        Object onSync = this.$onSync;
        // Compose's empty sentinel marks a remembered slot that has not been written yet, so each
        // comparison against it detects the first composition.
        Object emptyMarker = Composer.Companion.getEmpty();
        Function onDelta = this.$onDelta;
        Object viewModel = this.$viewModel;
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Bits 0, 1 and 3 of the flags are masked; a result of exactly 2 with a composer
                // that can skip means nothing changed, so the group is skipped. For example, flags
                // 2 give 2 & 11 = 2 and skip, while flags 3 give 3 and recompose.
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Modifier.Companion companion = Modifier.Companion;
                // The outer Box aligns children to the top start, so the suggestion list inside it
                // is placed purely by the offset computed later.
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                composerImpl = (Composer) composer;
                int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, companion);
                ComposeUiNode.Companion.getClass();
                kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
                // A new layout node is created only while inserting, on the first composition;
                // later passes reuse the existing node and only push changed properties into it.
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                kotlin.jvm.functions.Function2 measurePolicySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                NodeUpdaters.set(composer, boxPolicy, measurePolicySetter);
                kotlin.jvm.functions.Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                NodeUpdaters.set(composer, locals, localsSetter);
                Integer valueOf = keyHash;
                kotlin.jvm.functions.Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written to the node only on insertion or when it differs from
                // the remembered copy, which avoids redundant node updates.
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), valueOf)) { composer.updateRememberedValue(valueOf); composer.apply(valueOf, keyHashSetter); }
                Function1 composeApplier = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                ComposeUtils.runApplier(composer, composeApplier);
                kotlin.jvm.functions.Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
                NodeUpdaters.set(composer, boxModifier, modifierSetter);
                composerImpl.startReplaceGroup(-1340051409);
                Object remembered = composerImpl.rememberedValue();
                // The width and height states start at 0 and are remembered, so they keep the same
                // instances across recompositions and hold the last captured size.
                FloatState widthState = (FloatState) (remembered == emptyMarker ? StringFormatter.createState(0, composerImpl) : remembered);
                Object remembered2 = ComposerGroups.nextRemembered(-1340048785, composerImpl, false);
                FloatState heightState = (FloatState) (remembered2 == emptyMarker ? StringFormatter.createState(0, composerImpl) : remembered2);
                composerImpl.endReplaceGroup();
                // The value 20 is used twice, as the Column's top padding and as the extra gap
                // added to the suggestion list's vertical offset, so both stay in step.
                float f = 20;
                Modifier paddedModifier = PaddingModifiers.padding(companion, 0.0f, f, 0.0f, 0.0f, 13);
                // Children of the Column are spaced 14 apart and start-aligned.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(DpValues.spacedBy(14), Alignment.Companion.getStart(), composer, 54);
                int keyHash2 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap locals2 = composerImpl.getCurrentCompositionLocalMap();
                Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdaters.set(composer, columnPolicy, measurePolicySetter);
                NodeUpdaters.set(composer, locals2, localsSetter);
                ComposeHelpers.updateKeyHash(keyHash2, composer, keyHashSetter, composer, composeApplier);
                NodeUpdaters.set(composer, columnModifier, modifierSetter);
                composerImpl.startReplaceGroup(-1986212984);
                Object remembered3 = composerImpl.rememberedValue();
                // The size callback is created once and never re-keyed; this is enough because the
                // two states it holds are themselves remembered and do not change identity.
                if (remembered3 == emptyMarker) {
                    remembered3 = new SizeCaptureCallback(widthState, heightState, 2);
                    composerImpl.updateRememberedValue(remembered3);
                }
                Function1 function1 = (Function1) remembered3;
                composerImpl.endReplaceGroup();
                // Only the brand field carries this size listener, so the suggestion list's width
                // and offset follow that field and not the whole column.
                Modifier sizedModifier = androidx.compose.ui.layout.OnRemeasuredModifierKt.onSizeChanged(companion, function1);
                String brandLabel = StringResources_androidKt.stringResource(2132088442, composer, 0);
                CreateFoodUiState createFoodUiState = (CreateFoodUiState) uiState;
                KeyboardOptions inputConstraints = TextKeyboardOptions.next;
                String brandHint = StringResources_androidKt.stringResource(2132085845, composer, 0);
                // The brand field's colour resource depends on whether the no-brand option was
                // clicked.
                long brandColor = !createFoodUiState.hasClickNoBrand ? ComposeHelpers.resolveColor(composerImpl, -1986143940, 2131100124, composer, false)
                        : ComposeHelpers.resolveColor(composerImpl, -1986141212, 2131100125, composer, false);
                Function1 onDeltaFunction = (Function1) onDelta;
                // The same callback class serves the change and focus handlers of both fields; its
                // trailing integer selects which behaviour runs.
                TextFieldCallback brandChange = new TextFieldCallback(onDeltaFunction, createFoodUiState, 2);
                TextFieldCallback brandFocus = new TextFieldCallback(onDeltaFunction, createFoodUiState, 3);
                FocusManager focusManager = (FocusManager) viewModel;
                ActionRunner brandAction = new ActionRunner(createFoodUiState, focusManager, onDeltaFunction, 9);
                // The last three integers are Compose's changed and default bit masks for this
                // many-parameter composable, so they must match the arguments left at null or
                // default.
                CreateFoodUiKt.NutrientInputField(sizedModifier, createFoodUiState.brand, brandChange, brandFocus, false, brandLabel, null, null, false, false, inputConstraints, null, null, brandHint, brandAction, brandColor, false, composer, 6, 6, 170960);
                String nameLabel = StringResources_androidKt.stringResource(2132088443, composer, 0);
                KeyboardOptions nameConstraints = TextKeyboardOptions.done;
                String nameHint = StringResources_androidKt.stringResource(2132084075, composer, 0);
                TextFieldCallback nameChange = new TextFieldCallback(onDeltaFunction, createFoodUiState, 4);
                TextFieldCallback nameFocus = new TextFieldCallback(onDeltaFunction, createFoodUiState, 5);
                // The name field is highlighted from the state's highlightName flag.
                CreateFoodUiKt.NutrientInputField(null, createFoodUiState.name, nameChange, nameFocus, createFoodUiState.highlightName, nameLabel, null, null, false, false, nameConstraints, null, nameHint, null, null, 0L, false, composer, 0, 6, 256961);
                String categoryTitle = StringResources_androidKt.stringResource(2132088437, composer, 0);
                composerImpl.startReplaceGroup(-1986103365);
                FoodCategory category = createFoodUiState.category;
                String categoryLabel;
                // The label lookup has its own replace group because it runs only when a category
                // is set; without a category it becomes an empty string so the row always gets
                // text.
                if (category == null) {
                    categoryLabel = null;
                } else {
                    categoryLabel = StringResources_androidKt.stringResource(CategoryLabels.labelRes(category), composer, 0);
                }
                composerImpl.endReplaceGroup();
                if (categoryLabel == null) {
                    categoryLabel = "";
                }
                ComposableLambda subtitleLambda = PlanComposables.subtitleLambda;
                composerImpl.startReplaceGroup(-1986100327);
                Function0 cancel = (Function0) onCancel;
                boolean cancelChanged = composerImpl.changed(cancel);
                Object remembered4 = composerImpl.rememberedValue();
                // The click wrapper is rebuilt only when the passed Function0 instance changes, so
                // recomposition keeps the same object otherwise.
                if (cancelChanged || remembered4 == emptyMarker) {
                    remembered4 = new CallbackRunner(3, cancel);
                    composerImpl.updateRememberedValue(remembered4);
                }
                Function0 function0 = (Function0) remembered4;
                composerImpl.endReplaceGroup();
                CreateFoodUiKt.LabeledActionRow(null, categoryLabel, categoryTitle, subtitleLambda, function0, composer, 3072);
                String barcodeTitle = StringResources_androidKt.stringResource(2132082991, composer, 0);
                ComposableLambda actionLambda = PlanComposables.actionLambda;
                // Unlike the category handler, the barcode launcher callback is not remembered and
                // is rebuilt on every composition.
                LaunchCallback launchCallback = new LaunchCallback((Context) onSync, (ActivityResultLauncher) onAccept, 2);
                CreateFoodUiKt.LabeledActionRow(null, createFoodUiState.barcode, barcodeTitle, actionLambda, launchCallback, composer, 3072);
                // This closes the Column; the suggestion list that follows is a second child of
                // the Box and can overlap the fields instead of pushing them down.
                composerImpl.endNode();
                boolean showBrandSuggestions = createFoodUiState.showBrandSuggestions;
                String brand = createFoodUiState.brand;
                boolean expanded;
                // The list shows only when suggestions are enabled and some brand text exists; an
                // empty brand keeps it closed even with suggestions on.
                if (showBrandSuggestions && brand.length() > 0) {
                    expanded = true;
                } else {
                    expanded = false;
                }
                Modifier dropDownModifier = SizeModifiers.size(StringResources.toDp(composer, widthState.getValue()), companion);
                // Converted to dp and 20 added, so a brand field 56 dp tall places the list 76 dp
                // from the Box top.
                float dropDownOffset = StringResources.toDp(composer, heightState.getValue()) + f;
                long highBits = Float.floatToRawIntBits(0);
                // Packs the two floats into one long: 0 in the high half, the offset in the low half.
                long offset = Float.floatToRawIntBits(dropDownOffset) & 0xffffffffL | highBits << 32;
                // Joins the resource text with the brand in quotes, for example brand Acme gives
                // the text followed by "Acme" in quotes.
                String createBrandText = TextJoiner.join(StringResources_androidKt.stringResource(2132083613, composer, 0), " \"", brand, "\"");
                CoroutineScope coroutineScope = this.$viewModelScope;
                // The first entry, with id "0", offers the typed brand itself and uses selection
                // mode 0, so it always comes before any suggestion.
                Collection collection = (Collection) Lists.listOf(new DropDownItem("0", createBrandText, false, null, 2131100128,
                        null, new DropDownSelection(onDeltaFunction, createFoodUiState, coroutineScope, focusManager, 0), 44, null));
                Iterable brandSuggestions = (Iterable) createFoodUiState.brandSuggestions;
                // The list is presized from the suggestions' size when known, otherwise 10.
                ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(brandSuggestions, 10));
                for (String suggestion : (Iterable<String>) brandSuggestions) {
                    // Each suggestion is used as both id and label and selected with mode 1;
                    // duplicates are kept as separate entries.
                    arrayList.add(new DropDownItem(suggestion, suggestion, false, null, 2131099869, null,
                            new DropDownSelection(onDeltaFunction, createFoodUiState, coroutineScope, focusManager, 1), 44, null));
                }
                ArrayList dropDownItems = ListUtils2.plus(collection, arrayList);
                ComposableLambda titleLambda = PlanComposables.titleLambda;
                com.facebook.appevents.g_2.g(dropDownModifier, expanded, dropDownItems, offset, composer, 100666880);
                // This closes the Box, so the skip check at the top matches this single outer
                // node.
                composerImpl.endNode();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Same skip rule as branch 0.
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                CoachChatViewModel coachChatViewModel = (CoachChatViewModel) viewModel;
                // This chat action is built fresh on each composition from the scope and the chat
                // view model.
                CoachAction chatAction = new CoachAction(23, this.$viewModelScope, coachChatViewModel);
                composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(1231794550);
                CoachFragmentArgs coachFragmentArgs = (CoachFragmentArgs) onDelta;
                boolean argsChanged = composerImpl.changed(coachFragmentArgs);
                Object remembered = composerImpl.rememberedValue();
                // The callback built from the fragment arguments is remembered and rebuilt only
                // when those arguments change.
                if (argsChanged || remembered == emptyMarker) {
                    remembered = new CoachRunnable(coachFragmentArgs, 28);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function0 function0 = (Function0) remembered;
                composerImpl.endReplaceGroup();
                // The user-data, back-stack and navigation actions are not remembered and are
                // recreated every time this body runs.
                CoachRunnable userAction = new CoachRunnable((UserDataViewModel) onSync, 29);
                NavBackStack backStack = (NavBackStack) onAccept;
                BackStackAction backStackAction = new BackStackAction(backStack, 4);
                CoachAction navigationAction = new CoachAction(24, coachChatViewModel, backStack);
                DraletoCoachScreenKt.DraletoCoachContent(chatAction, (Fragment) uiState, (CreateChatAndReplyRequest) onCancel, function0, userAction, backStackAction,
                        navigationAction, composerImpl, 576);
                return Unit.INSTANCE;
            }
        }
    }
}
