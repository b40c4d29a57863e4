/*
 * Builds the introduction step of the data-import flow with Jetpack Compose. IntroScreen resolves
 * an ImportDataViewModel, wraps it in a start callback and passes that to IntroContent.
 * IntroContent draws a full-size column, centered on both axes, holding an image, a title, a
 * description and a tappable start label. Its only state lives in the composition slot table: the
 * wrapped start action is remembered there and rebuilt only when the callback instance is reported
 * changed. Both functions follow Compose's restart protocol and register a lambda that re-enters
 * them with the same arguments when their scope is invalidated.
 */
package app.importdata2;

import androidx.lifecycle.ViewModelProvider;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import layout.DpValues;
import layout.BackgroundModifier;
import layout.NodeUpdaters;
import layout.PaddingModifiers;
import layout.TextComposables;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import app.eltelix.ComposeActionLambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;

import app.ui.callbacks2.FunctionReferenceHolder;

import app.notifications4.ViewExtensions;

import kotlin.jvm.functions.Function0;

import layout.SizeModifiers;

import unnamed.TextStyles;

import app.importdata.ImportDataViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class ImportIntroScreenKt {
    /**
     * Side inset shared by the title, the description and the button, read into horizontalPadding
     * below.
     */
    public static final float spacing = 20;

    /**
     * In changed, bit 0 forces recomposition and bits 1-3 describe onStart, following Compose's
     * three-bits-per-parameter flag layout.
     */
    public static final void IntroContent(Function0 onStart, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(406927982);
        // onStart is compared by identity with the previous call: a different instance sets 4 in
        // bits 1-3 and the same instance sets 2. For example, the same lambda object with changed
        // 0 gives dirty 2.
        int dirty = changed | (composerImpl.changedInstance(onStart) ? 4 : 2);
        // Mask 0xb keeps the force bit plus bits 1 and 3. The body is skipped only when that
        // equals 2 (onStart same, no forced pass) and the composer allows skipping, so every
        // emission must stay inside this branch.
        if ((dirty & 0xb) != 2 || !composerImpl.getSkipping()) {
            Modifier modifier = Modifier.Companion;
            Modifier fillModifier = SizeModifiers.FillMaxSize;
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            // The column measure policy centers the children vertically and horizontally, within
            // the size set by the fill modifier.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontalAlignment, composerImpl, 54);
            int compoundKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, fillModifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The existing layout node is reused on recomposition, and a new one is created only
            // while inserting. The setters below run only on insert or when the value differs from
            // the remembered one, so an unchanged policy, locals, key hash or modifier is not
            // reapplied.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnMeasurePolicy)) { composerImpl.updateRememberedValue(columnMeasurePolicy); composerImpl.apply(columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compoundKeyHash)) { composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            NodeUpdaters.init(composerImpl, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materializedModifier)) { composerImpl.updateRememberedValue(materializedModifier); composerImpl.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier()); }
            Modifier imageModifier = SizeModifiers.size(90, modifier);
            // Drawn at size 90 with a null content description. The default mask 120 sets bits
            // 3-6, so alignment, content scale, alpha and color filter keep their defaults.
            ImageKt.Image(PainterResources_androidKt.painterResource(2131232647, composerImpl, 0), null, imageModifier, null, null, 0.0F, null, composerImpl, 440, 120);
            SpacerKt.Spacer(SizeModifiers.height(5, modifier), composerImpl, 0);
            float horizontalPadding = spacing;
            // The title and the description get the same side inset, so their text edges line up.
            Modifier titleModifier = PaddingModifiers.symmetricPaddingDefault(modifier, horizontalPadding, 0.0F, 2);
            String title = StringResources_androidKt.stringResource(2132084997, composerImpl, 0);
            TextStyle textStyleCompanion = TextStyle.Companion.getDefault();
            // The text color is read from a color resource through LocalContext on each
            // composition, and 26 sp is passed to copyStyle over the tertiary22 base.
            TextComposables.basicText(title, titleModifier,
                    TextComposables.copyStyle(TextStyles.tertiary22(), ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), TextUnitKt.getSp(26), null, null, 0L,
                    null, 0, 0L, null, null, 16777212), null, 0, false, 0, 0, null, null, composerImpl, 48, 1016);
            SpacerKt.Spacer(SizeModifiers.height(12, modifier), composerImpl, 0);
            Modifier descriptionModifier = PaddingModifiers.symmetricPaddingDefault(modifier, horizontalPadding, 0.0F, 2);
            // The description uses the same color resource as the title, with 16 sp over the
            // secondary16 base.
            TextComposables.basicText(StringResources_androidKt.stringResource(2132084998, composerImpl, 0), descriptionModifier,
                    TextComposables.copyStyle(TextStyles.secondary16(), ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), TextUnitKt.getSp(16), null, null, 0L,
                    null, 3, 0L, null, null, 16744444), null, 0, false, 0, 0, null, null, composerImpl, 48, 1016);
            // The chain is built inside-out: buildTransformed on the base modifier, then side
            // padding, then a background in a separate color resource with roundedShape(50), then
            // one more padding call with its own arguments.
            Modifier buttonModifier = PaddingModifiers.symmetricPaddingDefault(BackgroundModifier.background(PaddingModifiers.symmetricPaddingDefault(AppUtilsKt.buildTransformed(modifier, 30,
                    composerImpl, modifier, 1.0F), horizontalPadding, 0.0F, 2), ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099916)), DpValues.roundedShape(50)), 0.0F, 20, 1);
            // Remember the start action; recreate it only when the callback changed
            composerImpl.startReplaceGroup(-1888100322);
            // This is true only when bits 1-3 equal exactly 4, meaning onStart was found
            // different. A caller-supplied static value 6, OR'd with 4, stays 6 and keeps the
            // remembered wrapper.
            int startChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object remembered = composerImpl.rememberedValue();
            // Composer.Empty marks a slot that was never written, so the first composition always
            // builds the wrapper.
            if (startChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                // The holder is stored in the slot and then cast to Function0, so it has to
                // implement that interface or the cast throws.
                remembered = new FunctionReferenceHolder(19, onStart);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 startAction = (Function0) remembered;
            composerImpl.endReplaceGroup();
            // The remembered wrapper becomes the click handler of the start label.
            Modifier clickableButton = ViewExtensions.clickable(buttonModifier, startAction);
            TextComposables.basicText(StringResources_androidKt.stringResource(2132084999, composerImpl, 0), clickableButton,
                    TextComposables.copyStyle(TextStyles.tertiary22(), ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)), TextUnitKt.getSp(16), null, null, 0L,
                    null, 3, 0L, null, null, 16744444), null, 0, false, 0, 0, null, null, composerImpl, 0, 1016);
            // This closes the column node, making the image, texts and spacers above its children.
            composerImpl.endNode();
        } else {
            // Nothing relevant changed, so the previous output of this group is kept.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only if this composition read something that can
        // invalidate it. The lambda re-enters IntroContent with the original onStart and changed.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeActionLambda(onStart, changed, 3));
        }
    }

    /**
     * A null viewModel is filled in from the current owner. Bit 0 of changed lets a restart keep
     * the defaults that were already resolved.
     */
    public static final void IntroScreen(ImportDataViewModel viewModel, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1428209630);
        // OR-ing 2 pins the viewModel bits to "same", so skipping depends only on bit 0, bit 3 of
        // changed and the composer's skipping state.
        if (((changed | 2) & 0xb) != 2 || !composerImpl.getSkipping()) {
            composerImpl.startDefaults();
            // Defaults were already resolved and are still valid, so the defaults group is skipped
            // and the passed viewModel is used as is.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else if (viewModel == null) {
                // Obtain the view model from the current ViewModelStoreOwner
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                // Without an owner there is no store to scope the view model to, so composition
                // fails here.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // viewModel looks up or creates one ImportDataViewModel in the owner's store
                // through the Hilt factory, so recompositions receive the same instance.
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that provide default creation extras pass them; any other owner falls
                // back to empty extras.
                ViewModel model = ViewModelKt.viewModel(ImportDataViewModel.class, owner, null, factory, owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 36936, 0);
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                viewModel = (ImportDataViewModel) model;
            }
            composerImpl.endDefaults();
            // A new wrapper object is created on each pass through here. IntroContent compares it
            // by identity, so each recomposition of IntroScreen reaches IntroContent with onStart
            // marked different.
            IntroContent(new ViewModelActionLambda(viewModel, 9), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved viewModel together with the original
            // changed bits.
            scope.updateScope(new IntroScreenRestart(viewModel, changed));
        }
    }
}
