/*
 * Runs one deferred action chosen by mode. Each branch casts target to the type it expects and
 * returns that branch's result, or Unit when the branch only has side effects. A target of the
 * wrong type for the mode fails with ClassCastException at the cast. Branches cover opening a
 * login dialog or a paywall, invoking swipe, tag and plain callbacks, cancelling coroutine scopes,
 * and walking registered entries under a monitor.
 */
package app.onboarding3

import androidx.core.os.bundleOf
import app.callbacks.DeferredCallback
import app.notifications4.showDialogFragment
import app.notifications4.startPayWallActivity
import app.follow.ui.ActionRunner
import app.food.ConfiguredBottomSheetDialog
import app.migrations.AppPreferences
import app.notes.ui.TagClickAction
import app.planner.PlanUIState
import app.support.CallbackDispatch
import app.swipe.DeleteSwipeAction
import app.swipe.SwapSwipeAction
import com.dalrivo.technologies.Draleto.refactor.ui.exercises.ExerciseFlagCallback
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpPasswordFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.calorieMacroTracking.CalorieMacrosCyclingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.RecomendationsTypesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.SmartFeaturesFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

class DeferredActionFunction(
    val target: Any,
    val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            // Opens the login options dialog with both flags set to false, through the parent
            // fragment manager and with an empty tag.
            0 -> {
                val f = target as SignUpPasswordFragment
                val bundle = bundleOf(
                    "ARGS_IS_FROM_WELCOME" to false,
                    "ARGS_CUSTOM_PROVIDER" to false,
                )
                val fragment = LoginOptionsFragment().apply { arguments = bundle }
                fragment.showDialogFragment(f.parentFragmentManager, "")
                Unit
            }
            1 -> {
                val f = (target as ActionRunner) as ActionRunner
                val file = f.invoke() as File
                // check throws IllegalStateException with this message for any file whose
                // extension is not preferences_pb. A matching file is returned as its absolute
                // File.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences" +
                            " file: preferences_pb"
                }
                val absolutePath = file.absoluteFile
                absolutePath
            }
            2 -> {
                val f = target as ExerciseFlagCallback
                f.invoke(false)
                Unit
            }
            3 -> {
                val f = target as CalorieMacrosCyclingActivity
                // Opens the paywall with the calorie-and-macros settings request tag.
                f.startPayWallActivity(requestActivity = "CALORIES_AND_MACROS_SETTINGS")
                Unit
            }
            4 -> {
                val scope = target as CoroutineScope
                i0.t0_2.h(scope.coroutineContext)
            }
            5 -> {
                val f = target as i0.j0_2
                val limits = f.f
                // Stores the value of limits.l as a Long, or 0 when limits is null. A non-numeric
                // value fails the Number cast.
                f.n = if (limits != null) (limits.l.value as Number).toLong() else 0L
                Unit
            }
            6 -> {
                val f = target as i2.d_2
                // Returns null when the value equals the fixed constant or the t1.e_2.e check
                // passes. Otherwise it returns f.a.b applied to the same value.
                if (f.c.value.a == 9205357640488583168L || t1.e_2.e(f.c.value.a)) null else f.a.b(f.c.value.a)
            }
            // Scales the stored tracking limit count by 1/20, so a count of 5 gives 0.25 and a
            // count of 20 gives 1.0. The Lazy resolves AppPreferences on first access.
            7 -> {
                (((target as Lazy<*>).value as AppPreferences).getAbTestTrackingLimitCount()).toFloat() / 20f
            }
            8 -> {
                val f = target as j1.a_2
                val stateSaver = f.a
                // When f.d is null, this throws IllegalArgumentException and stateSaver.l is never
                // called.
                val lv = f.d ?: throw IllegalArgumentException("Value should be initialized")
                stateSaver.l(f, lv)
            }
            9 -> {
                val f = (target as j1.i_2) as j1.i_2
                val registry = f.c
                // The bundle is only returned when the registry wrote something into it
                val map = if (registry != null) {
                    // Uses a fresh Bundle on each call, so nothing from an earlier invocation
                    // carries over.
                    val bundle = bundleOf()
                    registry.b(bundle)
                    if (!bundle.isEmpty) bundle else null
                } else {
                    null
                }
                map
            }
            10 -> {
                val f = (target as DeleteSwipeAction) as DeleteSwipeAction
                f.invoke()
                Unit
            }
            11 -> {
                val f = (target as SwapSwipeAction) as SwapSwipeAction
                f.invoke()
                Unit
            }
            12 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            13 -> {
                val f = (target as k0.S_2) as k0.S_2
                // Invokes O0 only when it is set, and returns true either way.
                f.O0?.invoke()
                true
            }
            14 -> {
                val t = k0.I0_2.a
                val f = target as k0.P0_2
                // D0 and E0 are set together. Both become null when the lookup gives null.
                // Otherwise E0 is a k0.t_2 built from the four fields a to d of u.
                val u = N1.n_2.e(f, t) as k0.u_2?
                f.D0 = u
                f.E0 = if (u != null) k0.t_2(
                    u.a, u.b, u.c, u.d
                ) else null
                Unit
            }
            15 -> {
                val f = (target as l1.x_2) as l1.x_2
                // Repeats the pass as long as f.c() returns true. Each pass holds the f.g monitor,
                // so other threads wait. The f.c flag skips the body only on re-entry from the
                // same thread, and the finally block clears it even if a callback throws.
                do {
                    synchronized(f.g) {
                        if (!f.c) {
                            f.c = true
                            try {
                                val scope = f.f
                                val elements = scope.a
                                val limit = scope.c
                                var index = 0
                                while (index < limit) {
                                    // Each of the first scope.c elements is cast to l1.w_2. Its
                                    // indexedSet keeps one byte of state per slot, packed into the
                                    // words of states, with the matching items in values.
                                    val entry = elements[index] as l1.w_2
                                    val indexedSet = entry.g
                                    val values = indexedSet.b
                                    val states = indexedSet.a
                                    val lastStateIndex = states.size - 2
                                    if (lastStateIndex >= 0) {
                                        var stateIndex = 0
                                        while (true) {
                                            var state = states[stateIndex]
                                            val inverted = state.inv()
                                            // Only words that pass this mask test have their bytes
                                            // walked; all other words go straight to the next
                                            // word.
                                            val hasFullSlots = (inverted shl 7) and state and -9187201950435737472L != -9187201950435737472L
                                            if (hasFullSlots) {
                                                // Gives 8 for every word before lastStateIndex and 7
                                                // for the last one. When stateIndex equals
                                                // lastStateIndex, the difference 0 inverts to -1,
                                                // which shifts down to 1.
                                                val eightBitsPerGroup = 8 - (stateIndex - lastStateIndex).inv().ushr(31)
                                                var slotIndex = 0
                                                while (slotIndex < eightBitsPerGroup) {
                                                    val slotState = state and 255L
                                                    if (slotState < 128L) {
                                                        // Byte slotIndex of word stateIndex maps to
                                                        // values[stateIndex * 8 + slotIndex], so word 2,
                                                        // byte 3 gives index 19. Only bytes below 128 are
                                                        // passed to entry.a.
                                                        val valueIndex = (stateIndex shl 3) + slotIndex
                                                        entry.a.invoke(values[valueIndex])
                                                    }
                                                    state = state shr 8
                                                    slotIndex++
                                                }
                                                // A count other than 8 means the last word was just
                                                // walked, so the scan ends here.
                                                if (eightBitsPerGroup != 8) break
                                            }
                                            if (stateIndex == lastStateIndex) break
                                            stateIndex++
                                        }
                                    }
                                    // Runs for every entry, including those whose states array has
                                    // fewer than two words and so is never scanned.
                                    indexedSet.e()
                                    index++
                                }
                            } finally {
                                f.c = false
                            }
                        }
                        Unit
                    }
                } while (f.c())
                Unit
            }
            16 -> {
                (target as CallbackDispatch).invoke(lg.d_2.a)
                Unit
            }
            17 -> {
                val dialog = target as ConfiguredBottomSheetDialog
                dialog.dismiss()
            }
            18 -> {
                val f = (target as RecomendationsTypesFragment) as RecomendationsTypesFragment
                val mUserViewModel = f.mUserViewModel
                // The !! throws NullPointerException when mUserViewModel is null. Otherwise the
                // result is its copy().
                val currentUser = mUserViewModel!!.copy()
                currentUser
            }
            19 -> {
                val f = (target as SmartFeaturesFragment) as SmartFeaturesFragment
                // Missing arguments read as false, the same as a missing key.
                f.arguments?.getBoolean("ARGS_IS_BOTTOM_SHEET", false) ?: false
            }
            20 -> {
                val planUIState = target as PlanUIState
                val user = planUIState.user
                // Elvis binds tighter than !=, so the first test only checks that fastPreferences
                // is non-null. The result is 3 only when those preferences exist and are enabled,
                // and 2 otherwise.
                if (user.preferences?.fastPreferences?.let { 3 } ?: null != null &&
                    user.preferences?.fastPreferences?.enabled == true) 3 else 2
            }
            // Modes 21 and 22 do the same work as modes 11 and 10.
            21 -> {
                val swapAction = target as SwapSwipeAction
                swapAction.invoke()
                Unit
            }
            22 -> {
                val deleteAction = target as DeleteSwipeAction
                deleteAction.invoke()
                Unit
            }
            23 -> {
                lm.o.a((target as lm.h_2).b()) as o0.c1_2
            }
            24 -> {
                (target as CoroutineScope).cancel(null)
                Unit
            }
            25 -> {
                (target as ProducerScope<*>).cancel(null)
                Unit
            }
            26 -> {
                (target as Function2<Any?, Any?, Any?>).invoke(null, null)
                Unit
            }
            // The else branch does the same thing, so any unlisted mode also expects a
            // DeferredCallback.
            27 -> {
                (target as DeferredCallback).invoke()
                Unit
            }
            28 -> {
                val tagAction = target as TagClickAction
                tagAction.invoke()
                Unit
            }
            else -> {
                (target as DeferredCallback).invoke()
                Unit
            }
        }
    }
}
