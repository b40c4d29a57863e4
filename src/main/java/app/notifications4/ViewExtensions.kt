package app.notifications4

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcelable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

// Convierte dp a píxeles
fun Float.dpToPx(context: Context): Float {
    // Converts using the screen density of this context, so 10dp on a 2.75-density screen gives
    // 27.5px; the result is not rounded.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this, context.resources.displayMetrics
    )
}

/**
 * Converts dp to whole pixels with the system's screen density, for the callers that have no
 * context at hand (margins, sizes, paddings).
 */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

/** For a size already boxed as a Number (BarcodeAndDraletoBelderiaFragment's bottom margin). */
fun dpToPx(dp: Number): Int = dpToPx(dp.toFloat())

fun Float.dpToPx(): Int = dpToPx(this)

fun Int.dpToPx(): Int = dpToPx(toFloat())

/** For fractional sizes such as ValueCallback2's 0.5 dp menu divider. */
fun Double.dpToPx(): Int = dpToPx(toFloat())

// Desliza suavemente el RecyclerView a una posición
fun RecyclerView.smoothScrollToItem(position: Int) {
    // Snapping to start makes the target item settle at the top edge rather than just becoming
    // visible anywhere.
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
    }
    smoothScroller.targetPosition = position  // Define posición objetivo
    // With no layout manager attached nothing scrolls and no error is raised.
    layoutManager?.startSmoothScroll(smoothScroller)
}

// Simula el efecto de presionar un ImageButton visualmente
fun ImageButton.simulatePress() {
    // The click fires before the pressed look is shown, so the action runs even if the view is
    // detached before the 50ms reset.
    performClick()  // Acción principal
    isPressed = true
    invalidate()

    // Quita el estado presionado tras 50ms
    postDelayed({
        isPressed = false
        invalidate()
    }, 50)
}

// Aplica animación de "shake" sutil a la vista
fun View.shakeView() {
    // Moves 10dp right and back; five repeats in reverse mode give six 100ms legs, about 600ms in
    // total.
    val animation = TranslateAnimation(0f, 10f.dpToPx(context), 0f, 0f).apply {
        duration = 100  // Duración del movimiento
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = 5  // Repetir 5 veces
        repeatMode = Animation.REVERSE  // Ida y vuelta
    }
    startAnimation(animation)
}

// Establece la altura mínima del BottomSheet en porcentaje de pantalla
fun setBottomSheetPeekHeight(
    screenPercentage: Float,
    bottomSheetDialog: androidx.fragment.app.Fragment
) {
    // If the sheet has no view yet, nothing happens and no later retry is made.
    val bottomSheet = bottomSheetDialog.view ?: return  // Obtiene la vista del BottomSheet
    // Posted so the behavior is read after the sheet view is laid out.
    bottomSheet.post {
        // Uses the system display height, which may differ from the app window height in split
        // screen; 0.5 on a 2000px screen gives 1000px.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val peekHeight = (screenHeight * screenPercentage).toInt()  // Calcula altura en píxeles
        val behavior =
            BottomSheetBehavior.from(bottomSheet as View)  // Obtiene el comportamiento del sheet
        behavior.peekHeight = peekHeight  // Establece la altura mínima
    }
}

// Actualiza el texto del EditText sin notificar al TextWatcher
fun EditText.setTextWithoutWatcher(textWatcher: TextWatcher, text: String) {
    // The watcher must be the same instance that was added, or it stays attached and still sees
    // this change.
    removeTextChangedListener(textWatcher)  // Elimina observador mientras actualiza texto
    setText(text)  // Actualiza el texto
    addTextChangedListener(textWatcher)  // Vuelve a agregar observador
}

// Aplica estilo secundario al botón (outline, color texto)
fun AppCompatButton.styleAsSecondaryButton(context: Context) {
    background = ContextCompat.getDrawable(
        context,
        R.drawable.button_outline_full
    )
    setTextColor(ContextCompat.getColor(context, R.color.primary))
}

// Aplica estilo principal al botón (fondo relleno, texto blanco)
fun AppCompatButton.styleAsPrimaryButton(context: Context) {
    background = ContextCompat.getDrawable(
        context,
        R.drawable.button_bg_full
    )
    setTextColor(ContextCompat.getColor(context, R.color.white))
}

// Asigna un listener de clic con intervalo, ligado al ciclo de vida indicado
fun View.setDebouncedClickListener(
    interval: Long = 500L,
    lifecycleOwner: LifecycleOwner,
    action: (View) -> Unit
) {
    setOnClickListener(PlanMode(interval, this, lifecycleOwner, action))
}

// Agrega modificador clickable a un Modifier
fun Modifier.clickableWithDelay(
    delayMillis: Long = 1000L,
    onClick: () -> Unit
): Modifier = composed {
    // Not remembered, so the last click time resets to zero whenever this composes again, letting
    // a click through.
    var lastClickTime = 0L
    this.then(
        Modifier.clickable {
            val currentTime = System.currentTimeMillis()
            // The first click always passes because lastClickTime starts at zero.
            if (currentTime - lastClickTime >= delayMillis) {
                lastClickTime = currentTime
                onClick()
            }
        }
    )
}

// super simple click handler wrapper
fun Modifier.onClickModifier(
    onClick: () -> Unit
): Modifier = composed {
    clickable { onClick() }
}

/** A click handler that shows no ripple or other press indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { onClick() }
}

@JvmName("noRippleClickableOf")
fun noRippleClickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.noRippleClickable(onClick)

fun View.captureViewBitmap(context: Context, shouldAddWatermark: Boolean, layoutBackground: Int?): Bitmap {
    // Output is scaled by density, so a 100px wide view on a 2.0 density screen yields a 200px
    // bitmap with the drawing scaled up to match.
    val scale = context.resources.displayMetrics.density
    val definir_b_info = Bitmap.createBitmap(
        (this.width * scale).toInt(),
        (this.height * scale).toInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas1 = Canvas(definir_b_info)
    canvas1.save()
    canvas1.scale(scale, scale)
    // The original background is restored after drawing, so the color override only shows in the
    // captured bitmap.
    val backgroundOriginal = this.background
    if (layoutBackground != null) {
        this.setBackgroundColor(
            ContextCompat.getColor(context, layoutBackground)
        )
    }
    this.draw(canvas1)
    canvas1.restore()
    if (layoutBackground != null) {
        this.background = backgroundOriginal
    }

    // Add watermark if needed
    if (shouldAddWatermark) {
        // Watermark bounds are in unscaled canvas units after the scale call, placed 80 to 155
        // units above the bottom edge and centred horizontally.
        ContextCompat.getDrawable(context, R.drawable.logo_main)?.let { watermark ->
            watermark.setBounds(
                (canvas1.width / 2) - 120,
                canvas1.height - 155,
                (canvas1.width / 2) + 120,
                canvas1.height - 80
            )
            watermark.draw(canvas1)
        }
        ContextCompat.getDrawable(context, R.drawable.txt_watermark_main2)?.let { watermark ->
            watermark.setBounds(
                (canvas1.width / 2) - 90,
                canvas1.height - 155,
                (canvas1.width / 2) + 90,
                canvas1.height - 80
            )
            watermark.draw(canvas1)
        }
    }
    return definir_b_info
}


/**
 * Animates the progress bar.
 *
 * @param progress Final progress value.
 * @param duration Duration of the animation in milliseconds.
 */
fun ProgressBar.animateProgress(
    progress: Int,
    duration: Long
) {
    // Always starts from 0, not from the current progress, so repeated calls restart the bar.
    ObjectAnimator.ofInt(this, "progress", 0, progress).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator() // Smooth easing
        start()
    }
}


/**
 * Applies a blur effect to the text by using a BlurMaskFilter.
 */
fun android.widget.TextView.applyBlur() {
    // Blur radius grows with text size; 25px text gives a 10px radius.
    val radius = this.textSize / 2.5f
    val blurMaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)

    // Required for blur to work on TextView
    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    this.paint.maskFilter = blurMaskFilter
}

fun androidx.fragment.app.Fragment.showSaveRecipeDialog(){

    val alertDialobOject= AlertDialobOject(
        title = getString(R.string.save_recipe_dialog_title),
        message = getString(R.string.save_recipe_dialog_message),
        drawableLeftTop = R.drawable.img_chef_1,
        buttonTextPositive = getString(R.string.save_recipe_dialog_btn_positive),
        onClickPositive = {

        },
        cancelable = true
    )
    this.showAlertDialog(alertDialobOject)
}



fun View.fadeIn(
    durationInMs: Long = 500,
    onAnimationEnd: () -> Unit = {}
) {
    ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        duration = durationInMs
        interpolator = LinearInterpolator()
        repeatCount = 0
        repeatMode = ObjectAnimator.RESTART
    }.let { ot ->
        ot.start()
        // The listener is added right after start; this works because an animation start does not
        // finish synchronously.
        ot.addListener(CarbsOptions(0, onAnimationEnd))
    }
}

fun View.fadeOut(
    durationInMs: Long,
    onAnimationEnd: () -> Unit = {}
) {
    ObjectAnimator.ofFloat(

        /* target = */ this,

        "alpha", 1f, 0f

    ).apply {

        duration = durationInMs

        interpolator = LinearInterpolator()

        repeatCount = 0

        repeatMode = ObjectAnimator.RESTART



    }.let { ot ->

        ot.start()

        ot.addListener(CarbsOptions(1, onAnimationEnd))

    }

}

/**
 * Falls back to a Gson round trip on any failure, which copies only fields Gson can handle and
 * skips transient ones.
 */
fun <T> T.deepCopySerializable(): T where T : Serializable = try {
    val byteOut = ByteArrayOutputStream()
    val objectOut = ObjectOutputStream(byteOut)
    objectOut.writeObject(this)
    objectOut.close()

    val byteIn = ByteArrayInputStream(byteOut.toByteArray())
    val objectIn = ObjectInputStream(byteIn)
    @Suppress("UNCHECKED_CAST")
    objectIn.readObject() as T
} catch (e: Exception) {
    e.printStackTrace()
     deepCopyWithGson() // Fallback
}

/**
 * Goes through Java serialization, so it throws unless the object is also Serializable at runtime.
 */
fun <T> T.deepCopyParcelable(): T where T : Parcelable {
    val byteOut = ByteArrayOutputStream()
    val objectOut = ObjectOutputStream(byteOut)
    objectOut.writeObject(this)
    objectOut.close()

    val byteIn = ByteArrayInputStream(byteOut.toByteArray())
    val objectIn = ObjectInputStream(byteIn)
    @Suppress("UNCHECKED_CAST")
    return objectIn.readObject() as T
}

/**
 * The runtime class is used as the target type, so generic type arguments inside the object are
 * not kept.
 */
fun <T : Serializable> T.deepCopyWithGson(): T {
    val gson = Gson()
    val json = Gson().toJson(this)
    val type = this.javaClass
    return gson.fromJson(json, type)
}

/**
 * RecyclerView
 */
fun RecyclerView.attachSwipeCallback(
    context: Context,
    swipeDirection: Int,
    increaseSizeDrag: Boolean,
    reduceSizeDrag: Boolean,
    onSwipe: (position: Int) -> Unit,
    onMove: (position: Int) -> Unit
): ItemTouchHelper {


    System.out.println("swipe2_direction: ${swipeDirection}")

    // The returned helper still has to be attached to a RecyclerView to take effect.
    val swipeListener = AcknowledgePurchaseLambda(swipeDirection, context, increaseSizeDrag, reduceSizeDrag, onMove, onSwipe)

    return ItemTouchHelper(swipeListener)
}

/** A row holder with a delete button that a swipe reveals (see the attachSwipeCallback below). */
interface SwipeDeleteHolder {
    val btnDelete: View
}

/**
 * Swipe to delete in [directions] (no drag): while a row moves, [onBindVH] gets its holder, when it
 * has a delete button, and the horizontal offset (0 once the row is back). A finished swipe calls
 * [onSwiped] with the row's position; with [autoSnap] the row first snaps back into place, and with
 * [showDeleteText] the word "Delete" is drawn in the space the row leaves. The returned helper
 * still has to be attached to a RecyclerView to take effect.
 */
fun RecyclerView.attachSwipeCallback(
    ctx: Context,
    directions: Int,
    autoSnap: Boolean,
    showDeleteText: Boolean,
    onBindVH: (SwipeDeleteHolder, Float) -> Unit,
    onSwiped: (position: Int) -> Unit
): ItemTouchHelper {
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(ctx, android.R.color.holo_red_dark)
        textSize = 14f.dpToPx(ctx)
    }
    val callback = object : ItemTouchHelper.SimpleCallback(0, directions) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            if (autoSnap) adapter?.notifyItemChanged(position)
            onSwiped(position)
        }

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            (viewHolder as? SwipeDeleteHolder)?.let { onBindVH(it, dX) }
            if (showDeleteText && dX != 0f) {
                val item = viewHolder.itemView
                val text = ctx.getString(R.string.delete)
                val y = item.top + (item.height + textPaint.textSize) / 2f
                val x = if (dX < 0) item.right - textPaint.measureText(text) - 16f.dpToPx(ctx) else item.left + 16f.dpToPx(ctx)
                c.drawText(text, x, y, textPaint)
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            (viewHolder as? SwipeDeleteHolder)?.let { onBindVH(it, 0f) }
        }
    }
    return ItemTouchHelper(callback)
}

/** A deep copy through [deepCopySerializable]. */
fun <T : Serializable> T.deepCopy(): T = deepCopySerializable()

@JvmName("deepCopyOf")
fun <T : Serializable> deepCopy(item: T): T = item.deepCopySerializable()

// Muestra la vista o la quita del layout (GONE)
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view, or removes it from the layout (GONE), as [visible] says. */
fun View.visibilityBoolean(visible: Boolean) = setVisible(visible)

/**
 * The helpers above in the form that Java files and some Kotlin files call them, with the
 * receiver as first argument.
 */
object ViewExtensions {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun <T : Serializable> deepCopySerializable(item: T): T = item.deepCopySerializable()

    @JvmStatic
    fun <T : Serializable> deepCopy(item: T): T = item.deepCopySerializable()

    /** The deep copy under the name MealPlanBuilderDayFragment calls it by (MealItemHelper). */
    @JvmStatic
    fun <T : Serializable> serializableCopy(item: T): T = item.deepCopySerializable()

    @JvmStatic
    fun setDebouncedClickListener(interval: Long, view: View, lifecycleOwner: LifecycleOwner, action: (View) -> Unit) =
        view.setDebouncedClickListener(interval, lifecycleOwner, action)

    @JvmStatic
    fun onClickModifier(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.onClickModifier(onClick)

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.onClickModifier(onClick)

    @JvmStatic
    fun withClick(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.onClickModifier(onClick)

    @JvmStatic
    fun clickableWithDelay(modifier: Modifier, delayMillis: Long, onClick: () -> Unit): Modifier =
        modifier.clickableWithDelay(delayMillis, onClick)

    @JvmStatic
    fun debouncedClickable(modifier: Modifier, delayMillis: Long, onClick: () -> Unit): Modifier =
        modifier.clickableWithDelay(delayMillis, onClick)

    /**
     * [clickableWithDelay] under the name the compiled recipe sheet (app.calorie.macros.RecipeContentLambda) calls,
     * whose click is a UiAction (a () -> Any?): its result is dropped.
     */
    @JvmStatic
    fun clickableWithDebounce(modifier: Modifier, delayMillis: Long, onClick: () -> Any?): Modifier =
        modifier.clickableWithDelay(delayMillis) { onClick() }

    @JvmStatic
    fun showToast(fragment: androidx.fragment.app.Fragment, message: String) = fragment.showToast(message)

    @JvmStatic
    fun dpToPx(value: Float, context: Context): Float = value.dpToPx(context)

    /** [Fragment.showMessageBanner] with the fragment first, as the day-flow collector calls it. */
    @JvmStatic
    fun showMessageBanner(
        fragment: androidx.fragment.app.Fragment,
        view: View,
        message: String,
        iconResId: Int,
        isWarning: Boolean,
        onButtonClick: (() -> Unit)?,
        anchorView: View?,
        bottomMargin: Int?,
    ) = fragment.showMessageBanner(view, message, iconResId, isWarning, onButtonClick, anchorView, bottomMargin)

    /** [isFragmentUsable] under the name the log-items sheet's close (LambdaDispatcher kind 6) calls. */
    @JvmStatic
    fun isUsable(owner: androidx.fragment.app.Fragment, fragment: androidx.fragment.app.Fragment): Boolean =
        owner.isFragmentUsable(fragment)

    /** [clickableWithDelay] under the name RecipeDescriptionContent's ingredient card calls. */
    @JvmStatic
    fun debouncedClick(modifier: Modifier, delayMillis: Long, onClick: () -> Unit): Modifier =
        modifier.clickableWithDelay(delayMillis, onClick)

    /** [clickableWithDelay] under the name the card's trailing arrow (app.ui5 CardContent) calls. */
    @JvmStatic
    fun throttledClick(modifier: Modifier, delayMillis: Long, onClick: () -> Unit): Modifier =
        modifier.clickableWithDelay(delayMillis, onClick)

    /**
     * The tap feedback of the text-to-food results (TallariaResultsAdapter's add tap, through
     * AppPreferences.feedbackSetting): the click vibration, only when [isVibrationEnabled].
     */
    @JvmStatic
    fun triggerFeedback(fragment: androidx.fragment.app.Fragment, isVibrationEnabled: Boolean) =
        fragment.vibrateClickFragment(isVibrationEnabled)

    /** [showMessage] in the object's call form (the copy-meal dialog's "copied to" message). */
    @JvmStatic
    fun showMessage(fragment: androidx.fragment.app.Fragment, message: String) = fragment.showMessage(message)

    /**
     * [showAlertDialog] in the object's call form (MigrationLoadingActivity's migration failure):
     * [focusCancelButton] focuses the negative button.
     */
    @JvmStatic
    fun showAlertDialog(context: Context, alertDataObject: AlertDialobOject, focusCancelButton: Boolean): android.app.Dialog =
        context.showAlertDialog(alertDataObject, focusCancelButton)

    /**
     * The premium prompt of the text-to-food results (a recipe tapped by a non-premium user): the
     * paywall ([intent], or a plain PayWallActivity intent) tagged with [paywallCode] and [source],
     * launched by [launchPayWall] (the results screen's own result launcher), as
     * [startPayWallFromFragment]'s launching form does.
     */
    @JvmStatic
    fun showPremiumPrompt(
        fragment: androidx.fragment.app.Fragment,
        intent: android.content.Intent?,
        launchPayWall: (android.content.Intent) -> Any?,
        paywallCode: String,
        source: Int,
    ) = fragment.startPayWallFromFragment(intent, launchPayWall, paywallCode, source)
}

@JvmName("deepCopySerializableOf")
fun <T : Serializable> deepCopySerializable(item: T): T = item.deepCopySerializable()

/** The call form with the interval first; [action] runs at most once per [interval] ms. */
fun setDebouncedClickListener(interval: Long, view: View, lifecycleOwner: LifecycleOwner, action: (View) -> Unit) =
    view.setDebouncedClickListener(interval, lifecycleOwner, action)

@JvmName("attachSwipeCallbackOf")
fun attachSwipeCallback(
    recyclerView: RecyclerView,
    context: Context,
    swipeDirection: Int,
    increaseSizeDrag: Boolean,
    reduceSizeDrag: Boolean,
    onSwipe: (position: Int) -> Unit,
    onMove: (position: Int) -> Unit
): ItemTouchHelper = recyclerView.attachSwipeCallback(context, swipeDirection, increaseSizeDrag, reduceSizeDrag, onSwipe, onMove)

/**
 * Captures [view], with the app's watermark when [showDefaultLogo], and saves it to the gallery for
 * sharing; null when the fragment is detached or the image could not be saved.
 */
fun saveScreenshotToGallery(fragment: androidx.fragment.app.Fragment, view: View, showDefaultLogo: Boolean): android.net.Uri? {
    val context = fragment.context ?: return null
    return context.saveBitmapToGallery(view.captureViewBitmap(context, showDefaultLogo, null))
}
