package camera

typealias ColorRange = androidx.camera.core.DynamicRange
