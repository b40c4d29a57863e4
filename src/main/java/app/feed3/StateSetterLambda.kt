/*
 * Implements many small one-argument callbacks in a single class. Each instance holds one
 * MutableState and a caseIndex that chooses the behaviour. Most cases cast the argument and write
 * it into the state. Others treat the state's value as a controller, handler or map and act on it,
 * and two cases return a new object instead of Unit. The argument type each case expects is
 * enforced only by casts, so a wrong type throws ClassCastException.
 */
package app.feed3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import app.feed2.FeedPostListItem
import app.follow.ui.ProfileDetailSelectedImage
import app.follow.ui.SelectedImageMode
import app.follow.ui.ShareSheetContent
import app.location.permission.ShareSheetIds
import app.meal.MealFilterType
import app.meal.ui2.ChartEventHandler
import app.permission.MediaPermissionController
import app.permission.NotificationPermissionController
import app.permission.PermissionCallbackType
import app.recipe.editor.WebViewDisposer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import profilemodel.Profile
import java.util.Date
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Single-argument callbacks that write their argument into the captured state or act on
// the object held in it; caseIndex selects which callback this instance is.
class StateSetterLambda(
    @JvmField val stateHolder: MutableState<Any?>,
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * The return value is Unit in every case except 23, which returns a WebViewDisposer, and 27,
     * which returns a shape.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val target = p1 as Profile
                val state = stateHolder
                // Assigning a new filtered list lets observers of the state see the change. Every
                // profile with the target's id is removed, and a missing id leaves the list as it
                // was.
                state.value = (state.value as List<Profile>).filter { profile ->
                    profile.id != target.id
                }
                Unit
            }
            1 -> {
                val value = p1 as String
                val state = stateHolder
                state.value = value
                Unit
            }
            2 -> {
                val state = stateHolder
                state.value = (p1 as FocusState).isFocused
                Unit
            }
            3 -> {
                val value = p1 as Boolean
                val state = stateHolder
                state.value = value
                Unit
            }
            4 -> {
                val coordinates = p1 as LayoutCoordinates
                val origin = coordinates.R(0L)
                // Center of the element: its origin plus half of its size.
                val x = Float.fromBits((origin shr 32).toInt()) + (coordinates.size.width / 2)
                val y = Float.fromBits((origin and 0xFFFFFFFFL).toInt()) + (coordinates.size.height / 2)
                val state = stateHolder
                // The x coordinate is packed into the high 32 bits and y into the low 32 bits, the
                // same layout read above. The half sizes use integer division, so a width of 101
                // adds 50.
                state.value = Offset(x.toRawBits().toLong().shl(32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
                Unit
            }
            5 -> {
                val granted = p1 as Boolean
                val state = stateHolder
                // If no controller is stored, the result is dropped.
                val controller = state.value as MediaPermissionController?
                if (controller != null) {
                    controller.hasRequestedPermission = true
                    val status = controller.permissionStatus()
                    // The flag is set before the status is read. The checks run in order: granted
                    // with full access gives GRANTED; granted without it gives PARTIALLY_GRANTED;
                    // a denial that is permanent gives PERMANENTLY_DENIED; any other denial gives
                    // DENIED.
                    if (granted && status.hasFullAccess()) {
                        controller.onPermissionResult(PermissionCallbackType.GRANTED)
                    } else if (granted) {
                        controller.onPermissionResult(PermissionCallbackType.PARTIALLY_GRANTED)
                    } else if (status.isPermanentlyDenied) {
                        controller.onPermissionResult(PermissionCallbackType.PERMANENTLY_DENIED)
                    } else {
                        controller.onPermissionResult(PermissionCallbackType.DENIED)
                    }
                }
                Unit
            }
            6 -> {
                val granted = p1 as Boolean
                val state = stateHolder
                val controller = state.value as NotificationPermissionController?
                if (controller != null) {
                    controller.onPermissionResult(granted)
                }
                Unit
            }
            7 -> {
                val value = p1 as Boolean
                val state = stateHolder
                state.value = value
                Unit
            }
            // These eight cases behave the same: each stores the new text field value.
            8, 9, 12, 13, 14, 15, 16, 17 -> {
                val value = p1 as TextFieldValue
                val state = stateHolder
                state.value = value
                Unit
            }
            10 -> {
                val bounds = p1 as LayoutCoordinates
                val state = stateHolder
                val value = state.value as Map<String, LayoutCoordinates>
                // plus returns a new map, so any earlier "bodyImage" entry is replaced and all
                // other entries are kept.
                state.value = value.plus("bodyImage" to bounds)
                Unit
            }
            11 -> {
                val state = stateHolder
                state.value = p1 as LayoutCoordinates
                Unit
            }
            // Here the state holds a callback that is called with the flag; the state itself is
            // left unchanged.
            18 -> {
                val visible = p1 as Boolean
                val state = stateHolder
                (state.value as (Boolean) -> Unit).invoke(visible)
                Unit
            }
            19, 20 -> {
                val state = stateHolder
                state.value = p1 as Rect
                Unit
            }
            21 -> {
                val meal = p1 as Meal
                (stateHolder.value as ChartEventHandler).openMeal(
                    meal,
                    MealFilterType.FOR_YOU,
                    true
                )
                Unit
            }
            22 -> {
                val coordinates = p1 as LayoutCoordinates
                val handler = stateHolder.value as (Rect) -> Unit
                // The element's bounds are measured in root coordinates, with clipping applied,
                // and passed to the stored handler.
                handler(coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true))
                Unit
            }
            // Ignores its argument and changes no state; it only builds a disposer over the same
            // state.
            23 -> WebViewDisposer(stateHolder, 1)
            24 -> {
                val state = stateHolder
                state.value = p1 as LayoutCoordinates
                Unit
            }
            25 -> {
                val state = stateHolder
                state.value = p1 as Boolean
                Unit
            }
            26 -> {
                val item = p1 as FeedPostListItem
                val authorId = item.author.id
                val postId = item.postId
                val ids = ShareSheetIds(postId, authorId)
                val state = stateHolder
                // The share-sheet content is keyed by the post id and the author id, and its two
                // remaining fields are left null.
                state.value = ShareSheetContent(item, ids, null, null)
                Unit
            }
            27 -> {
                val borderSize = p1 as Float
                val handler = stateHolder.value as ProfileDetailSelectedImage?
                val mode = handler?.mode
                // Full-screen mode uses a fixed 25dp corner. Any other mode, or no handler at all,
                // uses a percentage: a borderSize of 0.2 gives 40%, 1 gives square corners and 0
                // gives 50%.
                if (mode == SelectedImageMode.FULL_SCREEN) {
                    RoundedCornerShape(25.dp)
                } else {
                    RoundedCornerShape(((1.0f - borderSize) * 50.0f).toInt())
                }
            }
            28 -> {
                val state = stateHolder
                state.value = p1 as Date
                Unit
            }
            else -> {
                val state = stateHolder
                state.value = p1 as Date
                Unit
            }
        }
    }
}
