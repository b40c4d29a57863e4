package app.meal.sheets

import android.widget.LinearLayout
import app.notifications4.setVisibleOrGone
import com.airbnb.lottie.LottieAnimationView

/**
 * Hides the rating content and plays the animation once. Its end triggers AnimationEndListener
 * index 0.
 */
suspend fun revealAnimationCoroutine(dialog: FeedbackDialogFragment) {
    // Oculta el contenido principal y muestra el contenedor de la animación
    dialog.binding!!.rootLayout.setVisibleOrGone(false)
    (dialog.binding!!.footerContainer as LinearLayout).setVisibleOrGone(true)

    // Listener para ejecutar acciones al finalizar la animación
    val listener = AnimationEndListener(dialog,0)
    (dialog.binding!!.animationView as LottieAnimationView).addAnimatorListener(listener)
    (dialog.binding!!.animationView as LottieAnimationView).apply {
        // A repeatCount of 0 plays the animation a single time, so the end callback fires exactly
        // once.
        repeatCount = 0
    }
    (dialog.binding!!.animationView as LottieAnimationView).apply {
        playAnimation() // Inicia la animación
    }
}
