/*
 * Records where each body-part slot lands on screen and reports the slot matching a chosen key.
 * Each tracker is built for one slot index and invoked with that slot's LayoutCoordinates. It adds
 * them to a map held in shared MutableState, keyed by the googleFitKey of the body part its index
 * selects. It forwards them to onPositioned only when that key equals the tracker's own key, so
 * trackers sharing one state fill the map with one entry per body part.
 */
package zalretec

import androidx.compose.runtime.MutableState
import zalretec.ZalreTecType as BodyPart
import androidx.compose.ui.layout.LayoutCoordinates

class ComponentPositionTracker(
    private val key: String,
    private val onPositioned: (String, LayoutCoordinates) -> Unit,
    private val componentCoordinatesState: MutableState<Map<String, LayoutCoordinates>>,
    private val index: Int
) : (LayoutCoordinates) -> Unit {
    /**
     * Index selects the body part as 0 FOREARM, 1 THIGH, 2 NECK, 3 WAIST, 4 HIP, 5 CALF, 6 CHEST,
     * and any other value ARM; a later call for the same part overwrites its earlier coordinates.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        when (index) {
            6 -> {
                // Assigns a new map rather than changing the old one, so the state holds a new
                // value after each call.
                componentCoordinatesState.value =
                    componentCoordinatesState.value + (BodyPart.CHEST.googleFitKey to coordinates)
                if (key == BodyPart.CHEST.googleFitKey) {
                    onPositioned(BodyPart.CHEST.googleFitKey, coordinates)
                }
            }

            5 -> {
                componentCoordinatesState.value =
                    componentCoordinatesState.value + (BodyPart.CALF.googleFitKey to coordinates)
                if (key == BodyPart.CALF.googleFitKey) {
                    onPositioned(BodyPart.CALF.googleFitKey, coordinates)
                }
            }

            4 -> {
                componentCoordinatesState.value =
                    componentCoordinatesState.value + (BodyPart.HIP.googleFitKey to coordinates)
                if (key == BodyPart.HIP.googleFitKey) {
                    onPositioned(BodyPart.HIP.googleFitKey, coordinates)
                }
            }

            3 -> {
                componentCoordinatesState.value =
                    componentCoordinatesState.value + (BodyPart.WAIST.googleFitKey to coordinates)
                if (key == BodyPart.WAIST.googleFitKey) {
                    onPositioned(BodyPart.WAIST.googleFitKey, coordinates)
                }
            }

            2 -> {
                componentCoordinatesState.value =
                    componentCoordinatesState.value + (BodyPart.NECK.googleFitKey to coordinates)
                if (key == BodyPart.NECK.googleFitKey) {
                    onPositioned(BodyPart.NECK.googleFitKey, coordinates)
                }
            }

            1 -> {
                componentCoordinatesState.value =
                    componentCoordinatesState.value + (BodyPart.THIGH.googleFitKey to coordinates)
                if (key == BodyPart.THIGH.googleFitKey) {
                    onPositioned(BodyPart.THIGH.googleFitKey, coordinates)
                }
            }

            0 -> {
                componentCoordinatesState.value =
                    componentCoordinatesState.value + (BodyPart.FOREARM.googleFitKey to coordinates)
                if (key == BodyPart.FOREARM.googleFitKey) {
                    onPositioned(BodyPart.FOREARM.googleFitKey, coordinates)
                }
            }

            else -> {
                // Example: index 7 or -1 lands here and stores under ARM.
                componentCoordinatesState.value =
                    componentCoordinatesState.value + (BodyPart.ARM.googleFitKey to coordinates)
                if (key == BodyPart.ARM.googleFitKey) {
                    onPositioned(BodyPart.ARM.googleFitKey, coordinates)
                }
            }
        }
    }
}
