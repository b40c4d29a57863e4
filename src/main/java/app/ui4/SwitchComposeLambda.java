/*
 * Draws one of four Compose bodies chosen by kind, each reading $captured as a different type and
 * using $isAvailable differently. Kind 0 builds a full-screen column holding a status-bar spacer,
 * the widget sheet and the widget library. Kind 1 shows a profile photo and name when not
 * available and an empty box otherwise, and kind 2 draws the add or delete icon for a progress
 * widget. Any other kind hands a bottom sheet's view models and state to the meal-plan item
 * section. Every body first lets Compose skip the call when its flags allow, then emits its nodes
 * and groups in a balanced order.
 */
package app.ui4;

import layout.BackgroundModifier;
import app.calendar.selection.MealPlanScreens;
import app.compare.Initializer;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.database.coroutines.DatabaseViewModel;
import app.draw.Clips;
import app.flow.MaterialIcon;
import layout.TextComposables;
import app.food.BottomSheetHolder;
import app.food.ChartNavigator;
import androidx.compose.foundation.layout.Arrangement;
import app.foundation.ArrangementHorizontal;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import app.foundation.InsetsHolder;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.material3.ShapeDefaults;
import app.image.AsyncImages;
import app.imagerequest.BannerCallback;
import app.layout.ContentScales;
import androidx.compose.ui.layout.MeasurePolicy;
import app.mealplan.CalendarViewModel;
import app.menu.coroutines.UserDataViewModel;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.node.ComposeNode;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.graphics.painter.Painter;
import layout.PainterResources;
import app.plan.coroutines.PlanViewModel;
import app.reportbug.CoachArgsOrDismissLambda;
import app.ui.compose2.UiHelpersKt;
import app.shape.RoundedCornerShapes;
import app.sync3.AnalyticsLogger;
import androidx.compose.ui.text.TextStyle;
import app.textlayout.Callbacks;
import app.widgets.WidgetsKt;
import profilemodel.Profile;

import unnamed.TextStyles;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.RowKt;

public final class SwitchComposeLambda implements Function2 {
    /**
     * Selects the body in invoke: 0, 1 or 2, with anything else going to the meal-plan section.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: CoachArgsOrDismissLambda for 0, Profile for 1,
     * ProgressTrackerWidgetUi for 2 and BottomSheetHolder otherwise; a mismatch throws
     * ClassCastException at the cast in invoke.
     */
    public final Object $captured;
    /**
     * For kind 0 it is passed to the widget sheet; for kind 1 it picks the box over the profile
     * row; for kind 2 it decides whether premium widgets are tinted; for the default kind it goes
     * to the item section.
     */
    public final boolean $isAvailable;

    public SwitchComposeLambda(Object captured, boolean isAvailable, int i) {
        this.kind = i;
        this.$captured = captured;
        this.$isAvailable = isAvailable;
    }

    /**
     * Sets the same three fields as the other constructor with the first two parameters swapped;
     * the resulting object is identical.
     */
    public SwitchComposeLambda(boolean isAvailable, Object captured, int i) {
        this.kind = i;
        this.$isAvailable = isAvailable;
        this.$captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean isAvailable = this.$isAvailable;
        Modifier.Companion companion = Modifier.Companion;
        Object captured = this.$captured;
        switch (this.kind) {
            case 0: {
                Composer composer1 = (Composer) obj;
                // Masks bits 0, 1 and 3 of the flags, and only a result of 2 lets a skipping
                // composer jump to the group end. For example, 2 & 11 = 2 and 6 & 11 = 2 may skip,
                // while 3 & 11 = 3 and 10 & 11 = 10 always run the body.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer1;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Fills all available space with a color read from a resource id, drawn on a
                // rectangle shape.
                Modifier modifierBackground = BackgroundModifier.background(SizeKt.fillMaxSize(companion, 1.0F), UiHelpersKt.colorResource(composer1, 2131100407), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
                // Column children stack from the top and are aligned to the start edge.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer1, 0);
                Composer composerImpl2 = (Composer) composer1;
                // The composite key hash is a long; Long.hashCode folds it into the int that the
                // node setter receives.
                int iHashCode = Long.hashCode(composerImpl2.getCompositeKeyHashCode());
                CompositionLocalMap currentCompositionContext = composerImpl2.getCurrentCompositionLocalMap();
                Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer1, modifierBackground);
                ComposeNode.Companion.getClass();
                Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
                // On first composition the node is created from the ComposeUiNode constructor; on
                // recomposition the existing node is reused, so the setters below must then run
                // only when a value changed.
                composerImpl2.startNode();
                if (composerImpl2.getInserting()) {
                    composerImpl2.createNode(composeNodeFactory);
                } else {
                    composerImpl2.useNode();
                }
                // Each setter re-applies its value only while inserting or when it differs from
                // the remembered one, so an unchanged measure policy, locals map, key hash or
                // modifier costs no node update.
                if (composer1.getInserting() || !java.util.Objects.equals(composer1.rememberedValue(), columnPolicy)) { composer1.updateRememberedValue(columnPolicy); composer1.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                if (composer1.getInserting() || !java.util.Objects.equals(composer1.rememberedValue(), currentCompositionContext)) { composer1.updateRememberedValue(currentCompositionContext); composer1.apply(currentCompositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                if (composer1.getInserting() || !java.util.Objects.equals(composer1.rememberedValue(), iHashCode)) { composer1.updateRememberedValue(iHashCode); composer1.apply(iHashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                ComposeUtils.update(composer1, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                if (composer1.getInserting() || !java.util.Objects.equals(composer1.rememberedValue(), modifierMaterialize)) { composer1.updateRememberedValue(modifierMaterialize); composer1.apply(modifierMaterialize, ComposeUiNode.Companion.getSetModifier()); }
                WeakHashMap viewMap = InsetsHolder.viewMap;
                // The spacer is padded from values computed with the current density.
                // Guess: the insets are the status bars', so the spacer keeps the column below the status bar.
                SpacerKt.Spacer(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.statusBarsPadding(companion), composer1, 0);
                // The group around the remembered callback keeps its slot stable. A new
                // Initializer is built only when the captured lambda changed or nothing was
                // remembered yet, so an unchanged lambda reuses the same Function0 across
                // recompositions.
                composerImpl2.startReplaceableGroup(-500503690);
                CoachArgsOrDismissLambda coachArgsOrDismissLambda = (CoachArgsOrDismissLambda) captured;
                boolean zChanged = composerImpl2.changed(coachArgsOrDismissLambda);
                Object objRememberedValue = composerImpl2.rememberedValue();
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new Initializer(coachArgsOrDismissLambda, 23);
                    composerImpl2.updateRememberedValue(objRememberedValue);
                }
                Function0 function = (Function0) objRememberedValue;
                composerImpl2.endReplaceGroup();
                // Everything emitted between startNode and endNode (the spacer and both widget
                // composables) becomes a child of the column.
                WidgetsKt.WidgetsSheet(isAvailable, function, composer1, 0);
                WidgetsKt.showWidgetLibrary(composer1, 0);
                composerImpl2.endNode();
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl3 = (Composer) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The two branches use different group keys, so flipping isAvailable replaces one
                // subtree with the other instead of reusing it.
                if (!isAvailable) {
                    Composer composerImpl5 = (Composer) composer2;
                    composerImpl5.startReplaceableGroup(639593785);
                    // Row children start at the leading edge and are centred vertically.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composerImpl5, 0);
                    int iHashCode3 = Long.hashCode(composerImpl5.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionContext3 = composerImpl5.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize3 = ComposedModifierKt.materializeModifier(composerImpl5, companion);
                    ComposeNode.Companion.getClass();
                    Function0 composeNodeFactory3 = ComposeUiNode.Companion.getConstructor();
                    composerImpl5.startNode();
                    if (composerImpl5.getInserting()) {
                        composerImpl5.createNode(composeNodeFactory3);
                    } else {
                        composerImpl5.useNode();
                    }
                    if (composerImpl5.getInserting() || !java.util.Objects.equals(composerImpl5.rememberedValue(), rowPolicy)) { composerImpl5.updateRememberedValue(rowPolicy); composerImpl5.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                    if (composerImpl5.getInserting() || !java.util.Objects.equals(composerImpl5.rememberedValue(), currentCompositionContext3)) { composerImpl5.updateRememberedValue(currentCompositionContext3); composerImpl5.apply(currentCompositionContext3, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                    if (composerImpl5.getInserting() || !java.util.Objects.equals(composerImpl5.rememberedValue(), iHashCode3)) { composerImpl5.updateRememberedValue(iHashCode3); composerImpl5.apply(iHashCode3, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                    ComposeUtils.update(composerImpl5, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    if (composerImpl5.getInserting() || !java.util.Objects.equals(composerImpl5.rememberedValue(), modifierMaterialize3)) { composerImpl5.updateRememberedValue(modifierMaterialize3); composerImpl5.apply(modifierMaterialize3, ComposeUiNode.Companion.getSetModifier()); }
                    // The image request is built from the LocalContext value. The same drawable id
                    // serves as placeholder, error and fallback, so the photo slot shows one image
                    // whether the URL is loading, fails or is missing.
                    BannerCallback bannerCallback = new BannerCallback((Context) composerImpl5.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
                    Profile profile = (Profile) captured;
                    bannerCallback.data = profile.photoURL;
                    bannerCallback.setPlaceholderDrawable(2131233649);
                    bannerCallback.setErrorDrawable(2131233649);
                    bannerCallback.setFallbackDrawable(2131233649);
                    bannerCallback.setCrossfade(true);
                    // The photo is clipped to a circle of size 24 and carries the description
                    // "Profile photo".
                    AsyncImages.AsyncImage(bannerCallback.build(), "Profile photo", Clips.clip(SizeKt.size(24, companion), RoundedCornerShapes.CircleShape), ContentScales.DEFAULT, null, composerImpl5, 1572920, 4024);
                    // A width-8 spacer separates the photo from the username.
                    SpacerKt.Spacer(layout.SizeModifiers.width(8, companion), composerImpl5, 0);
                    TextStyle defaultStyle = TextStyle.Companion.getDefault();
                    TextStyle textStyleSecondary18 = TextStyles.secondary18();
                    long jColorResource = UiHelpersKt.colorResource(composerImpl5, 2131099869);
                    Callbacks callbacks = new Callbacks(3);
                    // The username is drawn in the secondary18 style with a color read from a
                    // resource id; most other arguments are passed as null or zero.
                    TextComposables.Text(profile.username, null, jColorResource, null, 0L, null, null, 0L, null, callbacks, 0L, 0, false, 0, 0, null, textStyleSecondary18, composerImpl5, 0, 0, 130042);
                    // endNode closes the row before endReplaceGroup closes its group; closing in
                    // the reverse of the opening order keeps groups and nodes properly nested.
                    composerImpl5.endNode();
                    composerImpl5.endReplaceGroup();
                } else {
                    Composer composerImpl4 = (Composer) composer2;
                    composerImpl4.startReplaceableGroup(640898017);
                    // In the available branch, a top-start box with no children is emitted and
                    // takes the row's place.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int iHashCode2 = Long.hashCode(composerImpl4.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionContext2 = composerImpl4.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize2 = ComposedModifierKt.materializeModifier(composerImpl4, companion);
                    ComposeNode.Companion.getClass();
                    Function0 composeNodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    composerImpl4.startNode();
                    if (composerImpl4.getInserting()) {
                        composerImpl4.createNode(composeNodeFactory2);
                    } else {
                        composerImpl4.useNode();
                    }
                    if (composerImpl4.getInserting() || !java.util.Objects.equals(composerImpl4.rememberedValue(), boxPolicy)) { composerImpl4.updateRememberedValue(boxPolicy); composerImpl4.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                    if (composerImpl4.getInserting() || !java.util.Objects.equals(composerImpl4.rememberedValue(), currentCompositionContext2)) { composerImpl4.updateRememberedValue(currentCompositionContext2); composerImpl4.apply(currentCompositionContext2, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                    if (composerImpl4.getInserting() || !java.util.Objects.equals(composerImpl4.rememberedValue(), iHashCode2)) { composerImpl4.updateRememberedValue(iHashCode2); composerImpl4.apply(iHashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                    ComposeUtils.update(composerImpl4, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    if (composerImpl4.getInserting() || !java.util.Objects.equals(composerImpl4.rememberedValue(), modifierMaterialize2)) { composerImpl4.updateRememberedValue(modifierMaterialize2); composerImpl4.apply(modifierMaterialize2, ComposeUiNode.Companion.getSetModifier()); }
                    composerImpl4.endNode();
                    composerImpl4.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl6 = (Composer) composer3;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ProgressTrackerWidgetUi progressTrackerWidgetUi = (ProgressTrackerWidgetUi) captured;
                boolean active = progressTrackerWidgetUi.isActive();
                // Default description, used when the widget is not active.
                String str = "add widget";
                // Active widgets get one fixed icon drawn with renderIcon and no tint argument;
                // inactive ones get another icon whose tint depends on premium status.
                if (active) {
                    Composer composerImpl7 = (Composer) composer3;
                    composerImpl7.startReplaceableGroup(1839163853);
                    Modifier modifierSize = SizeKt.size(20, companion);
                    // The ternary re-reads isActive() and yields "delete widget" here as long as
                    // the value matches the check above.
                    MaterialIcon.renderIcon(PainterResources.painterResource(2131233219, composerImpl7, 0), progressTrackerWidgetUi.isActive() ? "delete widget" : "add widget", modifierSize, composerImpl7, 3128, 0);
                    composerImpl7.endReplaceGroup();
                } else {
                    Composer composerImpl8 = (Composer) composer3;
                    composerImpl8.startReplaceableGroup(1839555352);
                    Modifier modifierSize2 = SizeKt.size(20, companion);
                    Painter painterPainterResource = PainterResources.painterResource(2131233413, composerImpl8, 0);
                    String description = progressTrackerWidgetUi.isActive() ? "delete widget" : str;
                    // This inner group wraps the conditional colorResource call, so the composer
                    // sees the same group whether or not the resource is read.
                    composerImpl8.startReplaceableGroup(-1187574932);
                    // Only premium widgets shown while not available get the resource color.
                    // Premium true with isAvailable false gives the resource color; premium true
                    // with isAvailable true, or any non-premium widget, gives the unspecified
                    // color.
                    long j = progressTrackerWidgetUi.isPremiumFeature() && !isAvailable ? UiHelpersKt.colorResource(composerImpl8, 2131100234) : UiHelpersKt.unspecifiedColor();
                    composerImpl8.endReplaceGroup();
                    MaterialIcon.renderIconTinted(painterPainterResource, description, modifierSize2, j, composerImpl8, 392, 0);
                    composerImpl8.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl9 = (Composer) composer4;
                    if (composerImpl9.getSkipping()) {
                        composerImpl9.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The holder's view models and the current values of its database, calendar and
                // query states are read at this invocation. They are passed straight to the
                // section together with a ChartNavigator bound to the holder with code 1.
                BottomSheetHolder bottomSheetHolder = (BottomSheetHolder) captured;
                UserDataViewModel sharedViewModel = bottomSheetHolder.getMMenuSharedViewModels();
                DatabaseViewModel databaseValue = (DatabaseViewModel) bottomSheetHolder.databaseState.getValue();
                CalendarViewModel calendarValue = (CalendarViewModel) bottomSheetHolder.calendarState.getValue();
                PlanViewModel planViewModel = bottomSheetHolder.getMPlanViewmodel();
                AnalyticsLogger analyticsLogger = bottomSheetHolder.getDraletoAnalyticManager();
                String query = (String) bottomSheetHolder.queryState.getValue();
                ChartNavigator chartNavigator = new ChartNavigator(bottomSheetHolder, 1);
                MealPlanScreens.regularItemSection(bottomSheetHolder, this.$isAvailable, sharedViewModel, planViewModel, databaseValue, calendarValue, analyticsLogger, query, chartNavigator, composer4, 2396680);
                return Unit.INSTANCE;
            }
        }
    }
}
