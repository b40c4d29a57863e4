/*
 * Turns a one-argument callback into a read or write of a single MutableState, with the integer
 * given as state choosing how the argument is cast and converted. Most branches store the argument
 * as it is. Others unpack an IntSize or Offset, forward to a function held in the state, set a
 * SeekBar, apply a location permission result, or store a fixed unit name. The argument's actual
 * type must match the branch, or the cast throws. Only branch 4 returns something other than Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import android.Manifest
import android.util.Log
import android.widget.SeekBar
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.location.LocationPermissionStatus
import app.location.permission.LocationPermissionManager
import app.location.permission.isPermissionGranted
import app.picker.PickerEvent
import unnamed.CommonUtils
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize as IntSizeValue
import kotlin.math.roundToInt

/**
 * type is the state that is written or read. state is the branch selector, and any value outside 0
 * to 28 takes the final branch.
 */
class StateUpdateLambda(
    val type: MutableState<Any?>,
    val state: Int
) : Function1<Any?, Any?> {

    override fun invoke(state: Any?): Any? {
        when(this.state) {
            0 -> {
                val calendarEvent = state as PickerEvent
                // The alternate value is used only when useAlternate is set; otherwise the default
                // value is stored.
                type.value = if (calendarEvent.useAlternate) calendarEvent.alternateValue else calendarEvent.defaultValue
            }
            1 -> {
                val state2 = state as List<*>
                type.let { removeCandelete3 ->
                    removeCandelete3.value = state2
                }
            }
            2 ->{
                // In this branch the state holds a callback that receives the offset; the callback
                // is invoked rather than replaced.
                val state_edit = state as Offset
                (type.value as Function1<Any?, Any?>).invoke(state_edit)

            }
            3 -> {
                val render2 = state as IntSizeValue
                // A new IntSize is built from the same packed width and height.
                type.value = IntSizeValue(render2.packedValue)
            }
            4 -> {
                state as Density
                // Round the stored offset to whole pixels
                val state_2_int = Float.fromBits(((type.value as Offset).packedValue shr 32).toInt()).roundToInt()
                val state_3 = (Float.fromBits(((type.value as Offset).packedValue and 0xFFFFFFFFL).toInt()).roundToInt().toLong() and 0xFFFFFFFFL) or (state_2_int.toLong() shl 32)
                return IntOffset(state_3)
            }
            5 -> {
                val layoutManagerComposable = state as IntSizeValue
                type.value = IntSizeValue(layoutManagerComposable.packedValue)
            }
            6 -> {
                val state = state as IntSizeValue
                // toInt keeps the low 32 bits of the packed IntSize, which hold the height, so a
                // 100 by 40 size stores 40f.
                val getFrameForImage1 = state.packedValue.toInt()
                type.value = getFrameForImage1.toFloat()
            }
            7 -> {
                type.let { getFrameForImage ->
                    val state = state as IntSizeValue
                    val modifier = getFrameForImage
                    // As in branch 6, the height is stored as a Float.
                    modifier.value = state.packedValue.toInt().toFloat()
                }
            }
            8 -> {
                val Database = state as TextLayoutResult
                type.let { traversalList ->
                    traversalList.value = Database
                }
            }
            9 -> {
                val state2 = state as Dp
                // The raw dp number, not a pixel value, is handed over together with the state to
                // be written.
                CommonUtils.setDpValue(state2.value, type as MutableState<Any>)
            }
            10 -> {
                val char = state as Boolean
                type.let { recordDao ->
                    recordDao.value = char
                }
            }
            11 -> {
                val kProperty1 = state as Boolean
                type.let { animatorProvider ->
                    animatorProvider.value = kProperty1
                }
            }
            12 -> {
                val weightT = state as String
                type.let { dataBinder ->
                    dataBinder.value = weightT
                }
            }
            13 -> {
                val weightT = state as String
                type.let { dataBinder ->
                    dataBinder.value = weightT
                }
            }
            14 -> {
                val viewRootImpl = state as LayoutCoordinates
                type.let { compactItem ->
                    compactItem.value = viewRootImpl
                }
            }
            15 -> {
                val viewRootImpl2 = state as LayoutCoordinates
                type.let { compactLayout ->
                    compactLayout.value = viewRootImpl2
                }
            }
            16 -> {
                val imageView = state as SeekBar
                type.let{imageLoader->
                    (imageLoader.value as Number).toFloat().div(15).toInt().let {
                        imageView.progress = it
                    }
                }
            }
            17 -> {
                // The height is stored as an Int here, unlike branches 6 and 7, which store a
                // Float.
                type.value = (state as IntSizeValue).packedValue.toInt()
            }
            18 -> {
                type.value = (state as IntSizeValue).packedValue.toInt()
            }
            19 -> {
                return type.let { measurable ->
                    val state = state as Boolean
                    val extraSmall = measurable
                    extraSmall.value = state
                }
            }
            20 -> {
                type.let { arrangement ->
                    val state = state as Boolean
                    arrangement.value = state
                }
            }
            21 -> {
                val fastingRoom = state as Boolean
                type.let { holder ->
                    holder.value = fastingRoom
                }
            }
            22 -> {
                type.let { descriptor ->
                    val receivedAttr = state as Boolean
                    val crossAxis = descriptor
                    crossAxis.value = receivedAttr
                }
            }
            23 -> {
                type.let{measureScope ->
                    val crossAxis = state as Boolean
                    val scale = measureScope
                    scale.value = crossAxis
                }
            }
            24 -> {
                type.let { drawScope ->
                    drawScope.value = state as TextLayoutResult
                }

            }
            25 -> {
                // A null manager in the state makes this branch do nothing.
                val resultByPermission_state = state as Map<String, Boolean>
                val resultByPermission_this = type.value as LocationPermissionManager?
                if (resultByPermission_this != null) {
                    // An empty result map leaves the status unchanged and clears requestAttempted.
                    if (resultByPermission_state.isEmpty()) {
                        Log.d("LocationPermissionManager", "Permission result -> empty payload (likely dismissed), keeping current state")
                        resultByPermission_this.requestAttempted = false
                    } else {
                        resultByPermission_this.hasRequested = true
                        // Fine access takes precedence, so a map granting both fine and coarse
                        // yields FINE. Missing keys count as not granted.
                        val state = when {
                            resultByPermission_state.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> LocationPermissionStatus.FINE
                            resultByPermission_state.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> LocationPermissionStatus.COARSE
                            else -> LocationPermissionStatus.DENIED
                        }
                        // The observable status is written before onStatusChanged runs, so the
                        // callback sees the new value.
                        resultByPermission_this.statusState.value = state
                        resultByPermission_this.onStatusChanged(state)
                        Log.d("LocationPermissionManager", "Permission result -> $state")
                        // A granted result clears requestAttempted and reports the grant. A denial
                        // sets requestAttempted and continues without location.
                        if (state.isPermissionGranted()) {
                            resultByPermission_this.requestAttempted = false
                            resultByPermission_this.onPermissionGranted()
                        } else {
                            resultByPermission_this.requestAttempted = true
                            Log.d("LocationPermissionManager", "Permission result -> denied, optional permission, proceeding without location")
                            resultByPermission_this.onProceedWithoutPermission()
                        }
                    }
                }
            }
            26 -> {
                type.let { produceScope ->
                    produceScope.value = state as LayoutCoordinates

                }
            }
            27 -> {
                // Each of the last three branches writes a fixed unit name whatever the Boolean's
                // value, though the argument must still cast to Boolean.
                state as Boolean
                type.let { defaultViewModelProviderFactoryLambda ->
                    defaultViewModelProviderFactoryLambda.value = "kilograms"
                }
            }
            28 -> {
                state as Boolean
                type.let { viewModelScope ->
                    viewModelScope.value = "pounds"
                }
            }
            else -> {
                // Every selector not matched above, including anything over 28, lands here and
                // stores "stones".
                state as Boolean
                type.let { context ->
                    context.value = "stones"
                }
            }
        }
        return Unit
    }
}
