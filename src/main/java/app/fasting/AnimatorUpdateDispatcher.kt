/*
 * Forwards each frame of a ValueAnimator to one of many UI targets: the integer kind picks the
 * branch and the type the stored target is cast to. On every frame the chosen branch writes the
 * animator's current value into a size, alpha, rotation, corner radius or progress on that target.
 * Kind and target must agree, and the animator must produce Int values for kinds 0, 1, 6, 8 and 11
 * and Float values for the others that read it, because every cast is unchecked and a mismatch
 * throws ClassCastException. Kinds 3 and 12 never read the notifying animator's value, and every
 * branch returns as soon as its work is done.
 */
package app.fasting

import android.animation.ValueAnimator
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.rive.runtime.kotlin.RiveAnimationView
import app.adapter.CircularProgressHolder
import app.camera.ScreenFlashView
import app.chart.AnimatedBarView
import app.drawable.AnimatedIconDrawable
import app.drawable.AnimationMode
import app.fade.FadingView
import app.flash.FlashViewHolder
import app.indicator.ProgressHolder
import androidx.constraintlayout.widget.ConstraintSet as ConstraintSnapshot
import app.meal.sheets.FeedbackDialogFragment
import app.notifications4.isFragmentResumed
import app.notifications4.isFragmentUsable
import app.onboarding.OnBoardingFragment
import app.progress.ProgressControl
import app.ui.hiltbase.LoadingDialog
import app.ui.timers.TallariaVoiceFragment
import com.airbnb.lottie.LottieAnimationView
import android.util.Log
import com.google.android.material.internal.ClippableRoundedCornerLayout
import app.fasting.clipletters.a
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.SuccessFastingBottomSheet

/**
 * The target is held as Any and cast per branch. Kinds 0 to 15 each have their own branch, and any
 * other value falls through to the LoadingDialog branch.
 */
class AnimatorUpdateDispatcher(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val target = this.target as FasticMainFragment
                val animatedValue = animation.animatedValue as Int
                val layoutParams = target.binding!!.root.layoutParams
                layoutParams.height = animatedValue
                target.binding!!.root.layoutParams = layoutParams
                target.binding!!.root.requestLayout()
                // The height is turned into a share of topHeight. For example, with a topHeight of
                // 1000, a height of 800 gives 0.8.
                var percentage = animatedValue.toFloat() / target.topHeight
                // Below 0.65 the root stays fully transparent: with a topHeight of 1000, a height
                // of 600 gives 0.6, so alpha becomes 0, and it only appears from a height of 650
                // upward.
                if (percentage < 0.65f) {
                    percentage = 0.0f
                }
                println("percentage $percentage")
                target.binding!!.root.alpha = percentage

                return
            }

            1 -> {
                val target = this.target as SuccessFastingBottomSheet
                val radius = animation.animatedValue as Int

                // Width and height both get the animated Int, so the Lottie view stays square
                // while it grows or shrinks.
                val layoutParams = (target.binding!!.animationView as LottieAnimationView).layoutParams

                layoutParams.height = radius
                layoutParams.width = radius
                (target.binding!!.animationView as LottieAnimationView).layoutParams = layoutParams

                // Reducir el alpha a medida que la animación progresa
                val alpha = 1f - animation.animatedFraction
                // The alpha falls from 1 to 0 as the fraction rises. Once the fraction passes 0.85
                // the constraint step is skipped, but the size change above has already been
                // applied for this frame.
                if (alpha < 0.15) return

                // Cloning copies the container's current constraints, so only the alpha of the
                // animation view changes when the set is applied back.
                val constraintSet = ConstraintSnapshot()
                constraintSet.clone(target.binding!!.container as ConstraintLayout)

                constraintSet.setAlpha((target.binding!!.animationView as LottieAnimationView).id, alpha)

                // The delayed transition must start before applyTo so that it captures the alpha
                // change and animates it, rather than jumping to the new value.
                TransitionManager.beginDelayedTransition(target.binding!!.container as ConstraintLayout)

                // Aplicar los cambios al grupo de restricciones
                constraintSet.applyTo(target.binding!!.container as ConstraintLayout)
                return
            }

            2 -> {
                // The Float is the new corner radius. It is passed to a together with the layout's
                // current left, top, right and bottom, so the bounds stay as they are.
                val newRadius = animation.animatedValue as Float

                (target as ClippableRoundedCornerLayout).a(target.left, target.top, target.right, target.bottom,
                    newRadius)
                return
            }

            3 -> {
                val animatedDrawable = this.target as AnimatedIconDrawable

                // A null mode counts as AUTOMATIC, so only ENABLED takes the invalidate path. Any
                // other mode pushes source.currentValue() into motionHelper, and nothing happens
                // if motionHelper is null.
                if ((animatedDrawable.animationMode ?: AnimationMode.AUTOMATIC) == AnimationMode.ENABLED) {
                    // Invalida el Drawable para disparar el renderizado
                    animatedDrawable.invalidateSelf()
                } else {
                    // Aplica el progreso actual directamente
                    animatedDrawable.motionHelper?.setProgress(animatedDrawable.source.currentValue())
                }
                return
            }

            4 -> {
                // The Float is handed straight to the ProgressControl without clamping here.
                val progress = animation.animatedValue as Float
                (target as ProgressControl).setProgress(progress)
                return
            }

            5 -> {
                // The Float is handed straight to the ProgressHolder without clamping here.
                val progress = animation.animatedValue as Float
                (target as ProgressHolder).applyProgress(progress)
                return
            }

            6 -> {
                val fragment = this.target as OnBoardingFragment
                // When the fragment is not resumed, the frame is dropped before binding is
                // touched.
                if (!fragment.isFragmentResumed) return

                val radius = animation.animatedValue as Int


                val layoutParams = (fragment.binding!!.primaryIcon as LottieAnimationView).layoutParams

                layoutParams.height = radius
                layoutParams.width = radius
                (fragment.binding!!.primaryIcon as LottieAnimationView).layoutParams = layoutParams

                // Reducir el alpha a medida que la animación progresa
                val alpha = 1f - animation.animatedFraction
                // The threshold is much lower than in kind 1, so the constraint alpha keeps
                // updating until the fraction passes 0.98.
                if (alpha < 0.02) return

                val constraintSet = ConstraintSnapshot()
                constraintSet.clone(fragment.binding!!.searchInput as ConstraintLayout)

                constraintSet.setAlpha((fragment.binding!!.primaryIcon as LottieAnimationView).id, alpha)

                TransitionManager.beginDelayedTransition(fragment.binding!!.searchInput as ConstraintLayout)

                // Aplicar los cambios al grupo de restricciones
                constraintSet.applyTo(fragment.binding!!.searchInput as ConstraintLayout)
                return
            }

            7 -> {
                val holder = this.target as FlashViewHolder
                val alphaValue = animation.animatedValue as Float
                // Only the overlay's alpha changes; the holder itself is not touched.
                holder.overlay.alpha = alphaValue
                return
            }

            8 -> {
                val target = this.target as FeedbackDialogFragment
                val radius = animation.animatedValue as Int

                // The view is resized with no alpha change, and requestLayout afterwards makes the
                // new size take effect on the next layout pass.
                val layoutParams = (target.binding!!.animationView as LottieAnimationView).layoutParams

                layoutParams.height = radius
                layoutParams.width = radius

                (target.binding!!.animationView as LottieAnimationView).layoutParams = layoutParams

                (target.binding!!.animationView as LottieAnimationView).requestLayout()
                return
            }

            9 -> {
                val target = this.target as CircularProgressHolder
                val rotation = animation.animatedValue as Float

                // View rotation is in degrees, so the animated Float turns the progress indicator
                // around its pivot.
                target.binding!!.progressIndicator.rotation = rotation
                return
            }

            10 -> {
                val screenFlashView = this.target as ScreenFlashView
                // Every frame is logged before the alpha is set, so the log follows the same
                // values the view receives.
                Log.d(
                    "ScreenFlashView",
                    "animateToFullOpacity: value = ${animation.animatedValue as Float}"
                )
                screenFlashView.alpha = animation.animatedValue as Float
                return
            }

            11 -> {
                val fragment = this.target as InitialOnBoardingResumeDataFragment

                // This follows the same pattern as kind 6 on primaryIcon inside searchInput, but
                // it has no resumed-state check.
                val radius = animation.animatedValue as Int


                val layoutParams = (fragment.binding!!.primaryIcon as LottieAnimationView).layoutParams

                layoutParams.height = radius
                layoutParams.width = radius
                (fragment.binding!!.primaryIcon as LottieAnimationView).layoutParams = layoutParams

                // Reducir el alpha a medida que la animación progresa
                val alpha = 1f - animation.animatedFraction
                if (alpha < 0.02) return

                val constraintSet = ConstraintSnapshot()
                constraintSet.clone(fragment.binding!!.searchInput as ConstraintLayout)

                constraintSet.setAlpha((fragment.binding!!.primaryIcon as LottieAnimationView).id, alpha)

                TransitionManager.beginDelayedTransition(fragment.binding!!.searchInput as ConstraintLayout)

                // Aplicar los cambios al grupo de restricciones
                constraintSet.applyTo(fragment.binding!!.searchInput as ConstraintLayout)
                return
            }

            12 -> {
                val fragment = this.target as TallariaVoiceFragment
                // Se lee el valor del animador propio del fragmento, no del que notifica
                fragment.waveAnimator?.animatedValue.let {
                    // If waveAnimator is null or its value is not a Float, nothing is updated for
                    // this frame.
                    if (it is Float) {
                        (fragment.binding!!.riveView as RiveAnimationView).setNumberState(
                            fragment.stateMachineName,
                            "Intensity", it
                        )
                        // The value is stored only after the Rive "Intensity" input has been set,
                        // so waveProgress matches what the state machine last received.
                        fragment.waveProgress = it
                    }
                }
                return
            }

            13 -> {
                // currentValue is written before the invalidate, so the next draw of that region
                // uses the new value.
                val self = this.target as AnimatedBarView
                // Se actualiza el valor a partir del animator correspondiente.
                self.currentValue = animation.animatedValue as Float
                // Solo se invalida el rectángulo guardado.
                self.invalidate(self.dirtyRect)
                return
            }

            14 -> {
                val target = this.target as CircularProgressIndicator
                val rotation = animation.animatedValue as Float
                // Here the animated degrees are applied to the indicator view directly, with no
                // holder in between.
                target.rotation = rotation
                return
            }

            15 -> {
                val fadingView = this.target as FadingView
                // The 0 to 1 Float becomes a 0 to 255 paint alpha, truncated by toInt. For
                // example, 0.5 gives 127.5 and then 127. The raw Float is kept in currentAlpha.
                val alpha = animation.animatedValue as Float
                // Se escala la opacidad según el valor de la animación.
                fadingView.paint.alpha = (255f * alpha).toInt()
                fadingView.currentAlpha = alpha
                return
            }

            else -> {

                val target = this.target as LoadingDialog
                // The rotation is applied only while the dialog passes isFragmentUsable. Otherwise
                // the frame is ignored.
                if (target.isFragmentUsable(target)) {
                    val rotation = animation.animatedValue as Float
                    // If authHandler or its delegate is null, the rotation is silently skipped.
                    target.authHandler?.delegate?.rotation = rotation
                }

                return
            }
        }
    }
}
