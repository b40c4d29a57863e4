/*
 * Renders one of two parts of a contact header from a shared MelbeTroUIState: kind 0 builds a
 * horizontally centered column with the contact's name and an animated status area, and any other
 * kind builds a 40-size circular contact photo loaded through a Coil image request. In both
 * branches the click modifier from ViewExtensions.onClickModifier is added only when
 * state.readOnly is false. Its action is a TextCallback remembered in the composition and rebuilt
 * when onClick or state changes, and it passes the contact id to onClick. The composer and the
 * changed mask arrive as the two Function2 arguments, and every path returns Unit.
 */
package app.compose.lambdas;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages;
import layout.SizeModifiers;

import layout.TextComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalrivo.technologies.Draleto.refactor.core.bases.ImageRequests;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.notifications4.ViewExtensions;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.layout.MeasurePolicy;

import app.jalvazo.MelbeTroUIState;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.layout.ContentScale;

public final class ContactPhotoContent implements Function2 {
    /**
     * Fixed at construction: 0 selects the name column and every other value selects the photo.
     */
    public final int kind;
    public final MelbeTroUIState state;
    public final Function1 onClick;

    public ContactPhotoContent(int kind, Function1 onClick, MelbeTroUIState state) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Sentinel compared with rememberedValue() to detect a slot that has never been written.
        Object emptySlot = Composer.Companion.getEmpty();
        Function1 onClick = this.onClick;
        Modifier modifier = Modifier.Companion;
        MelbeTroUIState state = this.state;
        switch (kind) {
            case 0: {
                Composer composerRef = (Composer) composer;
                Composer skipping;
                // When the masked changed value equals 2 and the composer reports skipping, the
                // whole body is skipped and the content already emitted stays in place.
                if ((((Number) changedValue).intValue() & 0xb) == 2 && (skipping = (Composer) composerRef).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    Alignment.Horizontal verticalAlignment = Alignment.Companion.getCenterHorizontally();
                    Composer composerImpl = (Composer) composerRef;
                    // The outer replace group wraps the optional click branch so that later slots
                    // stay aligned whether or not the inner group exists in a pass. Flipping
                    // readOnly then swaps this group's contents instead of shifting everything
                    // after it.
                    composerImpl.startReplaceGroup(-1935411474);
                    if (!state.readOnly) {
                        composerImpl.startReplaceGroup(-268307042);
                        // The non-short-circuit | records both arguments with the composer on
                        // every pass. The callback is rebuilt if either argument changed or
                        // nothing has been remembered yet, and the existing instance is reused
                        // otherwise.
                        boolean changed = composerImpl.changed(onClick) | composerImpl.changed(state);
                        Object remembered = composerImpl.rememberedValue();
                        if (changed || remembered == emptySlot) {
                            remembered = new TextCallback(0, onClick, state);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composerImpl.endReplaceGroup();
                        modifier = ViewExtensions.onClickModifier(modifier, clickAction);
                    }
                    composerImpl.endReplaceGroup();
                    // The column measure policy uses top arrangement with the horizontally
                    // centered alignment held in verticalAlignment.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), verticalAlignment, composerImpl, 48);
                    int compositeKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
                    kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // The node opened here is closed by endNode only after the name text and the
                    // animated status are emitted, so both become its children. A new node is
                    // created only while inserting, and the existing one is reused otherwise.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier are pushed to
                    // the node only on first insertion or when the value differs from the
                    // remembered one, so unchanged values are not reapplied on recomposition.
                    if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), measurePolicy)) { composerImpl.updateRememberedValue(measurePolicy); composerImpl.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                    if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), localMap)) { composerImpl.updateRememberedValue(localMap); composerImpl.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                    if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositeKeyHash)) { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                    // The deactivated-node assertion is applied only when the node has just been
                    // inserted.
                    if (composerImpl.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composerImpl.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                    if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), materialized)) { composerImpl.updateRememberedValue(materialized); composerImpl.apply(materialized, ComposeUiNode.Companion.getSetModifier()); }
                    ColumnScopeInstance rowScope = ColumnScopeInstance.INSTANCE;
                    String contactName = state.contact.name;
                    TextStyle nameStyle = unnamed.TextStyles.primary18();
                    // The name uses the primary18 style and a color looked up through the current
                    // Context's resources.
                    TextComposables.text(contactName, null, ColorKt.Color(((android.content.Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099869)), null, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, nameStyle, composerImpl, 0, 0, 131066);
                    // The StatusContent lambda is shown while the contact is typing or online, and
                    // it is animated out when both flags are false.
                    androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(rowScope, state.isTyping || state.isOnline, null, null, null, null,
                            ComposableLambdaKt.composableLambda(composerImpl, 210603027, true, new StatusContent(state, 0)), composerImpl, 1572870, 30);
                    composerImpl.endNode();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composerRef = (Composer) composer;
                Composer skipping;
                if ((((Number) changedValue).intValue() & 0xb) == 2 && (skipping = (Composer) composerRef).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
                    Composer composerImpl = (Composer) composerRef;
                    Context context = (Context) composerImpl.consume(localContext);
                    // The request is built from state.contact.photoUrl with the current Context
                    // and finished by ImageRequests.build.
                    coil.request.ImageRequest.Builder imageRequest = new coil.request.ImageRequest.Builder(context);
                    imageRequest.data(state.contact.photoUrl);
                    coil.request.ImageRequest asyncImage = ImageRequests.build(imageRequest, 2131233649, 2131233649, 2131233649, true);
                    ContentScale contentScale = ContentScale.Companion.getCrop();
                    composerImpl.startReplaceGroup(-1935345458);
                    // Size is applied before the circular clip, and together with crop scaling
                    // this fills the 40-size circle with the photo.
                    Modifier photoModifier = ClipKt.clip(SizeModifiers.size(40, modifier), RoundedCornerShapeKt.getCircleShape());
                    if (!state.readOnly) {
                        composerImpl.startReplaceGroup(-268241026);
                        boolean changed = composerImpl.changed(onClick) | composerImpl.changed(state);
                        Object remembered = composerImpl.rememberedValue();
                        if (changed || remembered == emptySlot) {
                            remembered = new TextCallback(1, onClick, state);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composerImpl.endReplaceGroup();
                        // The click modifier is appended after the size and clip rather than
                        // replacing them.
                        photoModifier = photoModifier.then(ViewExtensions.onClickModifier(modifier, clickAction));
                    }
                    composerImpl.endReplaceGroup();
                    // The built request, the crop scale and the combined modifier go to
                    // AsyncImages.asyncImage.
                    AsyncImages.asyncImage(asyncImage, "Foto del contacto", photoModifier, contentScale, null, composerImpl, 1572920, 4024);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
