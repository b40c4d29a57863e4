/*
 * Draws one piece of Compose content, chosen by an integer kind, when a Composer and a
 * change-flags number are passed to invoke. Kinds 0 and 1 emit nothing and only skip their group
 * when the composer allows it. Every other kind builds a full-width row holding two radio-button
 * images and a right-arrow image. It then emits, outside that row, a black title text, a 6-unit
 * spacer and a red error text with top padding.
 */
package app.ui.callbacks2;

import com.dalrivo.technologies.Draleto.R;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.compose2.UiHelpersKt;
import app.ui.lambdas.TextComposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import androidx.compose.foundation.layout.VerticalAlignElement;
import layout.PainterResources;
import layout.BackgroundModifier;
import androidx.compose.ui.text.TextStyle;
import unnamed.TextStyles;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ContentLambda3 implements Function2
{

	/**
	 * Selects the branch in invoke. Only 0 and 1 have shared instances below, and any other value
	 * falls to the default branch, which is the only one that draws.
	 */
	public final int kind;

	public ContentLambda3(int kind)
	{
		this.kind = kind;
	}

	public static final ContentLambda3 SECOND_CONTENT = new ContentLambda3(1);
	public static final ContentLambda3 FIRST_CONTENT = new ContentLambda3(0);

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object p0, Object p1)
	{
		// Each branch casts p0 to Composer and p1 to Number, so callers must pass them in that
		// order.
		switch (this.kind)
		{
			case 0:
			{ // FIRST_CONTENT
				Composer composer = (Composer)p0;
				int flags = ((Number)p1).intValue();
				// When the flags masked with 11 equal 2 and the composer reports skipping, the
				// group is skipped. Otherwise nothing happens, because this branch has no content.
				if ((flags & 11) == 2 && ((Composer)composer).getSkipping())
				{
					((Composer)composer).skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 1:
			{ // SECOND_CONTENT
				Composer composer = (Composer)p0;
				int flags = ((Number)p1).intValue();
				if ((flags & 11) == 2 && ((Composer)composer).getSkipping())
				{
					((Composer)composer).skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default:
			{
				Composer composer = (Composer)p0;
				int flags = ((Number)p1).intValue();
				// This is the inverse of the skip test, so content is emitted unless the flags
				// masked with 11 equal 2 and the composer is skipping. For example, flags 0 gives
				// 0, which is not 2, so the row is drawn.
				if ((flags & 11) != 2 || !((Composer)composer).getSkipping())
				{
					Modifier.Companion companion = Modifier.Companion;
					Modifier rowModifier = SizeModifiers.fillMaxWidth(1f,
							companion);
					Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
					// Children are laid out from the start and centred vertically inside the row
					// that fills the width.
					MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 0x36);
					Composer composerImpl = (Composer)composer;
					int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
					CompositionLocalMap context = composerImpl.getCurrentCompositionLocalMap();
					Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer,
							rowModifier);
					kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
					// A node is opened here and must be closed by the endNode call below. A new
					// node is created only while inserting, and otherwise the existing node is
					// reused.
					composerImpl.startNode();
					if (composerImpl.getInserting())
					{
						composerImpl.createNode(constructor);
					}
					else
					{
						composerImpl.useNode();
					}
					ComposeUtils.set(composer,
							measurePolicy,
							ComposeUiNode.Companion.getSetMeasurePolicy());
					// This line and the two updates after it each push a value to the node only
					// when inserting or when it differs from the remembered value, so unchanged
					// recompositions do no work.
					if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), context)) { composer.updateRememberedValue(context); composer.apply(context, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
					if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHash)) { composer.updateRememberedValue(keyHash); composer.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
					ComposeUtils.setLocals(composer,
							ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
					if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materializedModifier)) { composer.updateRememberedValue(materializedModifier); composer.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier()); }
					// The images are emitted in row order: the selected radio image, then the
					// unselected one, then the arrow.
					BackgroundModifier.image(PainterResources.painterResource(R.drawable.ic_radio_button_selected,
									composer,
									0),
							null,
							null,
							null,
							null,
							0f,
							null,
							composer,
							0x38,
							0x7C);
					BackgroundModifier.image(PainterResources.painterResource(R.drawable.ic_radio_button_unselected,
									composer,
									0),
							null,
							null,
							null,
							null,
							0f,
							null,
							composer,
							0x38,
							0x7C);
					// Start padding of 15 separates the arrow from the radio images.
					Modifier arrowModifier = PaddingModifiers.padding(companion,
							15,
							0f,
							0f,
							0f,
							14);
					BackgroundModifier.image(PainterResources.painterResource(R.drawable.ic_arrow_right_button,
									composer,
									0),
							null,
							arrowModifier,
							null,
							null,
							0f,
							null,
							composer,
							0x1B8,
							0x78);
					// This closes the row node, so the title, spacer and error text that follow
					// are emitted after the row, not inside it.
					composerImpl.endNode();
					Alignment.Vertical top = Alignment.Companion.getTop();
					VerticalAlignElement alignTop = new VerticalAlignElement(top);
					// The title aligns to the top and uses the tertiary16 style recoloured to the
					// resolved black colour.
					String title = StringResources_androidKt.stringResource(R.string.enter_login_email, composer, 0);
					TextStyle defaultStyle = TextStyle.Companion.getDefault();
					TextComposable.Text(title,
							alignTop,
							TextStyle.copyWith(TextStyles.tertiary16(),
									UiHelpersKt.resolveColor(composer,
											R.color.colorBlack),
									0L,
									null,
									null,
									0L,
									null,
									0,
									0L,
									null,
									null,
									16777214),
							null,
							0,
							false,
							0,
							0,
							null,
							null,
							composer,
							0,
							0x3F8);
					// A 6-unit gap separates the title from the error text.
					SpacerKt.Spacer(SizeModifiers.height(6,
									companion), composer, 0);
					// Top padding of 20 is chained with the same top alignment that the title
					// uses.
					Modifier errorModifier = PaddingModifiers.paddingTop(companion,
							20,
							0f,
							2).then(new VerticalAlignElement(top));
					String errorText = StringResources_androidKt.stringResource(R.string.invalid_phone, composer, 0);
					// The error style is secondary14 recoloured to the resolved red text colour.
					TextStyle errorStyle = TextStyle.copyWith(TextStyles.secondary14(),
							UiHelpersKt.resolveColor(composer,
									R.color.red_text),
							0L,
							null,
							null,
							0L,
							null,
							3,
							0L,
							null,
							null,
							16744446);
					TextComposable.Text(errorText,
							errorModifier,
							errorStyle,
							null,
							0,
							false,
							0,
							0,
							null,
							null,
							composer,
							0,
							0x3F8);
				}
				else
				{
					((Composer)composer).skipToGroupEnd();
				}
				// Every branch ends by returning Unit, as the Function2 contract expects.
				return Unit.INSTANCE;
			}
		}
	}
}
