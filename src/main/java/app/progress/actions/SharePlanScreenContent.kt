/*
 * Composes the share-plan screen: a background image that fades in, and a card that the user can
 * scale, move and rotate over it. The card's on-screen scale is the product of a fit factor and a
 * gesture scale, where the fit factor comes from the measured container and card sizes. Offset,
 * rotation, scale and height live in Animatables that are shared with the gesture handler and the
 * launched effects, which all receive the same instances. The background drawing is recorded into
 * the controller GraphicsLayer, and the hosting View is handed back through localHolder.
 */
package app.progress.actions

import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import gestures.SharePointerHandler
import kotlin.jvm.internal.Ref
import kotlin.math.min
import app.model.meal.BackgroundUriData
import app.model.meal.MealItem2
import app.notifications4.dpToPx

class SharePlanScreenContent(
	private val params: ComposeParams,
	private val shareState: MutableState<BackgroundUriData?>?,
	private val templateState: MutableState<MealItem2?>?,
	private val pageIndex: Int,
	private val localHolder: Ref.ObjectRef<MutableState<View?>>,
	private val sourceId: Int,
	private val controller: GraphicsLayer,
	private val measuredHeight: Ref.IntRef,
	private val offsetState: MutableState<Any?>,
	private val callbacks: GraphicsLayer,
	private val scaleHolder: Ref.ObjectRef<Any?>,
) : @Composable (() -> Unit) {
	/**
	 * Funciones derivadas y transiciones
	 *  - calculamos finalScaleFitHeight
	 *  - animateFloatAsState
	 */
	@Composable
	override fun invoke() {
		val shareViewModel = params.shareViewModel
		val error = shareViewModel?.errorFlow?.collectAsState()
		val background = shareState?.value

		// Local UI state / animation
		val context = LocalContext.current
		val scope = rememberCoroutineScope()
		val currentOffset = remember { mutableStateOf(Offset.Zero) }
		val currentAlpha = remember { mutableFloatStateOf(0f) }
		val scaleRemember = remember { mutableFloatStateOf(1f) }
		val offsetAnimatable = remember { Animatable(currentOffset.value, Offset.VectorConverter) }
		val rotationAnimatable = remember { Animatable(currentAlpha.floatValue) }
		val scaleAnimatable = remember { Animatable(scaleRemember.floatValue) }
		val template = templateState?.value
		// Recomputed whenever the page, background or template changes, unlike heightState and
		// heightAnimatable below, which have no keys and only take this value on the first
		// composition.
		val bgImage = remember(pageIndex, background, template) {
			// altura inicial de la imagen compartida
			computeShareImageHeight(pageIndex, sourceId, background?.uri, templateState?.value)
		}
		val heightState = remember { mutableFloatStateOf(bgImage.toFloat()) }
		val heightAnimatable = remember { Animatable(heightState.floatValue) }
		val offset = offsetAnimatable.value
		val rotation = rotationAnimatable.value
		val scale = scaleAnimatable.value
		val height = heightAnimatable.value
		val containerSize = remember { mutableStateOf(IntSize.Zero) }
		val cardSize = remember { mutableStateOf(IntSize.Zero) }

		val density = LocalDensity.current
		val shownBackground = remember(background, context) { mutableStateOf(background) }
		val backgroundVisible = remember { mutableStateOf(false) }
		val targetAlpha = if (backgroundVisible.value) 1f else 0f

		// Animate background alpha
		val backgroundAlpha by animateFloatAsState(
			targetValue = targetAlpha,
			animationSpec = tween(500, easing = LinearEasing), label = "BackgroundAlpha"
		)

		// Calculate final scale to make the card fit the available height
		val finalScale = remember(cardSize.value, containerSize.value) {
			if (cardSize.value != IntSize.Zero && containerSize.value != IntSize.Zero &&
				cardSize.value.width > 0 && cardSize.value.height > 0 &&
				containerSize.value.width > 0 && containerSize.value.height > 0
			) {
				val availableWidth = containerSize.value.width.toFloat()
				// The 50 dp taken off the container height is kept free, so only the remaining
				// height counts when the card is fitted.
				val availableHeight = containerSize.value.height.toFloat() - dpToPx(50f)
				val cardWidth = cardSize.value.width.toFloat()
				val cardHeight = cardSize.value.height.toFloat()
				val fitWidth = if (cardWidth > 0f) availableWidth / cardWidth else 1.0f
				val fitHeight = if (cardHeight > 0f) availableHeight / cardHeight else 1.0f

				Log.d("SharePlanScreen_State", "finalScaleFitHeight $fitHeight")

				// The card is shrunk to fit but never enlarged; for example, if 50 dp is 150 px, a
				// 1080x1800 container gives 1080x1650, and a 1200x2000 card yields min(0.9, 0.825)
				// = 0.825, while a 500x600 card yields 2.16 and 2.75, which the cap turns into
				// 1.0.
				min(fitWidth, fitHeight).coerceAtMost(1.0f)
			} else 1.0f
		}

		// The gesture scale multiplies the fit factor, so a fit of 0.825 with a pinch scale of 1.5
		// draws the card at about 1.24.
		val displayScale = finalScale * scale
		val transformState = rememberTransformableState(
			ShareTransformHandler(
				params, templateState, finalScale, scope, currentOffset, currentAlpha, scaleRemember,
				cardSize, containerSize, offsetAnimatable, rotationAnimatable, scaleAnimatable
			)
		)

		// Each LaunchedEffect restarts its block only when one of its keys changes, so a new block
		// object built on a recomposition with unchanged keys is not run.
		LaunchedEffect(
			finalScale, scale, displayScale, rotation, offset,
			block = TransformStateEffect(finalScale, scale, displayScale, rotation, offset)
		)
		LaunchedEffect(background, BackgroundVisibilityEffect(background, backgroundVisible))
		LaunchedEffect(
			background, templateState?.value, pageIndex,
			HeightAnimationEffect(pageIndex, sourceId, background, templateState, heightAnimatable, scope, heightState)
		)
		LaunchedEffect(
			error?.value,
			ShareErrorEffect(
				error, scope, params, offsetAnimatable, rotationAnimatable, scaleAnimatable,
				heightAnimatable, heightState, currentOffset, currentAlpha, scaleRemember
			)
		)
		LaunchedEffect(background, BackgroundSyncEffect(background, shownBackground))

		// The background is drawn only from shownBackground, which the effect above receives
		// alongside the incoming background.
		if (shownBackground.value != null) {
			Log.d("SharePlanScreen_Effect", "RENDERING REMMBER BITMAP")
			val isDefaultBackground = shareState?.value?.name == "default"
			val isLegacySdk = Build.VERSION.SDK_INT <= 31
			val backgroundShape = RoundedCornerShape(24.dp)
			// Hardware bitmaps are turned off and the image is loaded at its original size, and
			// there is no crossfade because the fade comes from backgroundAlpha, a 500 ms linear
			// tween from 0 to 1 once backgroundVisible is set.
			val request = ImageRequest.Builder(context)
				.data(shownBackground.value?.uri)
				.crossfade(false)
				.allowHardware(false)
				.size(Size.ORIGINAL)
				.build()
			Box(
				modifier = Modifier
					.drawWithContent {
						// Drawing goes through the controller layer, so the same layer that puts
						// the background on screen also keeps a recorded copy for any code that
						// holds controller.
						controller.record { this@drawWithContent.drawContent() }
						drawLayer(controller)
					}
					.clip(backgroundShape)
			) {
				// Blurred copy behind the default background, only above API 31
				if (isDefaultBackground && !isLegacySdk) {
					// The blurred copy is enlarged by 1.2, and the Box's rounded clip trims it
					// back to the Box bounds.
					AsyncImage(
						model = request,
						contentDescription = null,
						modifier = Modifier
							.fillMaxSize()
							.alpha(backgroundAlpha)
							.scale(1.2f, 1.2f)
							.blur(30.dp, BlurredEdgeTreatment.Rectangle)
							.clip(backgroundShape),
						contentScale = ContentScale.Crop,
					)
				}
				AsyncImage(
					model = request,
					contentDescription = stringResource(2132083867),
					modifier = Modifier
						.fillMaxSize()
						.alpha(backgroundAlpha)
						.clip(backgroundShape),
					contentScale = if (isDefaultBackground) ContentScale.Fit else ContentScale.Crop,
				)
			}
		}

		Box(
			modifier = Modifier
				.fillMaxSize()
				.clipToBounds()
				.onSizeChanged { containerSize.value = it },
			contentAlignment = Alignment.Center,
		) {
			val cardShape = RoundedCornerShape(10.dp)
			// graphicsLayer changes only how the card is drawn, not how it is measured, so
			// cardSize and the fit factor come from the untransformed card, and rotation and
			// translation never change the layout.
			val cardModifier = Modifier
				.zIndex(1f)
				.graphicsLayer(
					scaleX = displayScale,
					scaleY = displayScale,
					translationX = offset.x,
					translationY = offset.y,
					rotationZ = rotation,
					transformOrigin = TransformOrigin.Center,
				)
				.pointerInput(Unit, SharePointerHandler(params, scope))
				// Gestures are only enabled once a background is shown
				.then(if (shownBackground.value != null) Modifier.transformable(transformState) else Modifier)
			// Measuring goes through SubcomposeLayout with a policy that receives the animated
			// height, the shared states and cardSize, so the card's content is composed during
			// measurement.
			SubcomposeLayout(
				modifier = cardModifier,
				measurePolicy = ShareCardMeasurePolicy(
					height, measuredHeight, pageIndex, sourceId, templateState, shownBackground, density,
					shareState, offsetState, params, cardShape, callbacks, scaleHolder, cardSize
				),
			)
		}

		Log.d("ANDROIDVIEW", "LOCALCURRENT ${LocalView.current}")
		// The View hosting this composition is written to the shared holder on every composition,
		// so the holder tracks the current host.
		localHolder.element.value = LocalView.current
	}

}
