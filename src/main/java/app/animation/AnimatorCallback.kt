/*
 * One AnimatorListenerAdapter serves many animation owners: the integer loader picks, in each
 * callback, how _target is cast and what is done to it. Any loader without a branch in a callback
 * falls through to the adapter's empty default. Start and end bracket an AnimationStateHolder
 * (loader 0) and fan out to a TransitionState's listeners (loader 8). The other end branches reset
 * or clear fields on the owner once its animation stops. A target that does not match its loader
 * fails with ClassCastException at the first callback that has a branch for that loader.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.ui.base.TransformState
import app.ui.base.TransitionListener
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.google.common.reflect.G_2
import indicators.FlashViewHolder
import motion.ViewAnimator
import targets.AnimationTarget
import transition.TransitionState
import java.util.ArrayList

/**
 * Shared animator listener; [loader] selects how [_target] is updated.
 */
class AnimatorCallback public constructor(
  val _target: Any?,
  val loader: Int,
) : AnimatorListenerAdapter() {
  /**
   * Loader 0 marks the holder busy with state 2 and keeps the running animator so the owner can
   * reach it until the end callback clears it.
   */
  override fun onAnimationStart(animator: Animator) {
    when (loader) {
      0 -> {
          val stateHolder = _target as AnimationStateHolder
          stateHolder.tracker.update(0, false)
          stateHolder.state = 2
          stateHolder.currentAnimator = animator
      }
    8 -> {
        val transitionState = _target as TransitionState
        // The listeners are copied before the walk, so a listener that adds or removes listeners
        // inside onTransitionStart does not change the list being iterated.
        val listeners = ArrayList<TransitionListener>(transitionState.listeners)
        val listenerCount = listeners.size
        for (i in 0 until listenerCount) {
            listeners[i].onTransitionStart(transitionState)
        }
    }
      else -> super.onAnimationStart(animator)
    }
  }

  override fun onAnimationEnd(animator: Animator) {
    when (loader) {
      0 -> {
          val stateHolder = _target as AnimationStateHolder
          stateHolder.state = 0
          stateHolder.currentAnimator = null
      }
      1 -> {
          val animatorHolder = _target as G_2
          // The field is cleared only if it still holds this very animator, so a newer animator
          // stored there before this one ended is kept.
          if (animatorHolder.c as ValueAnimator? === animator) {
              animatorHolder.c = null
          }
      }
      2 -> {
          val viewAnimator = _target as ViewAnimator
          // Translation and offset both go back to zero, so the view rests at its laid-out
          // position after the move.
          viewAnimator.view.setTranslationY(0.0f)
          viewAnimator.applyOffset(0.0f)
      }
      3 -> {
          // The cast is nullable: a null target is skipped, otherwise the view becomes visible at
          // the end.
          val view = _target as View?
          view?.setVisibility(View.VISIBLE)
      }
      6 -> {
          // Each end prepares the holder and then starts the animator it holds, chaining another
          // run after this one.
          val focusState = _target as FlashViewHolder
          focusState.prepare()
          focusState.animator.start()
      }
      5 -> {
          val sideSheetBehavior = _target as SideSheetBehavior<*>
          // After x(5), a relayout is requested only when r0 is set and its get() returns a view.
          sideSheetBehavior.x(5)
          if (sideSheetBehavior.r0 != null && sideSheetBehavior.r0!!.get() != null) {
            (sideSheetBehavior.r0!!.get() as View).requestLayout()
          }
      }
      10 -> {
          val bottomSheetBehavior = _target as BottomSheetBehavior<*>
          // Mirrors loader 5 for the bottom sheet: L(5), then a relayout only when W0 and its
          // get() are both non-null.
          bottomSheetBehavior.L(5)
          if (bottomSheetBehavior.W0 != null && bottomSheetBehavior.W0!!.get() != null) {
              (bottomSheetBehavior.W0!!.get() as View).requestLayout()
          }
      }
    12 -> (_target as Function0<*>).invoke()
    9 -> {
          val expandableBehavior = _target as ExpandableTransformationBehavior
          expandableBehavior.b = null
    }
    13 -> {
          val overlayLayout = _target as ActionBarOverlayLayout
          // The same reset runs in onAnimationCancel, so the field and flag are cleared whether
          // the animation ends or is cancelled.
          overlayLayout.B0 = null
          overlayLayout.y = false
      }
    11 -> {
          val onScrollBehavior = _target as HideBottomViewOnScrollBehavior<*>
          onScrollBehavior.t = null
    }
      8 -> {
          val transitionState = _target as TransitionState
          val listeners = ArrayList<TransitionListener>(transitionState.listeners)
          val listenerCount = listeners.size
          for (i in 0 until listenerCount) {
            listeners[i].onTransitionEnd(transitionState)
        }
      }
      7 -> {
        val wordEntry = _target as AnimationTarget
        wordEntry.onAnimationFinished()
        // The listener detaches itself, so the target hears at most one end from this animator per
        // attachment.
        animator.removeListener(this)
      }
      else -> super.onAnimationEnd(animator)
    }
  }

  override fun onAnimationCancel(animator: Animator) {
    when (loader) {
      13 -> {
          val overlayLayout = _target as ActionBarOverlayLayout
          overlayLayout.B0 = null
          overlayLayout.y = false
    }
      else -> super.onAnimationCancel(animator)
    }
  }

  override fun onAnimationRepeat(animator: Animator) {
    when (loader) {
      4 -> {
        super.onAnimationRepeat(animator)
        val transformState = _target as TransformState
        // Each repeat steps index cyclically through spec.values: with three values it goes 0, 1,
        // 2, 0 and so on, and changed signals that a new value applies. An empty values list makes
        // the modulo throw ArithmeticException.
        transformState.index =
          (transformState.index + 1) % transformState.spec.values.size
        transformState.changed = true
      }
      else -> super.onAnimationRepeat(animator)
    }
  }
}
