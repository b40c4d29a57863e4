package state

/**
 * One water container of WaterProgress.fetchMutableStateWaterList: [checked] marks it as filled.
 * Nothing else reads it, so it holds only that flag.
 */
class AxisLabelFunction {
    var checked: Boolean = false
}
