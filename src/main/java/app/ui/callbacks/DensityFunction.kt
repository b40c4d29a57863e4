package app.ui.callbacks
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize


/**
 * A single callable that behaves differently depending on kind. The cast at the top of each branch
 * fixes the argument type that kind expects, and a different type throws ClassCastException.
 */
class DensityFunction(val density: Density, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as IntSize
                // the lower 32 bits of the packed size value
                density.Y(value.height)
                Unit
            }
            1 -> {
                value as Int
                -this.density.C0(40)
            }
            2 -> {
                value as Int
                -this.density.C0(40)
            }
            3 -> {
                value as Int
                -this.density.C0(40)
            }
            4 -> {
                value as Int
                -this.density.C0(40)
            }
            5 -> {
                value as Int
                -this.density.C0(40)
            }
            else -> {
                value as Float
                this.density.o0(56)
            }
        }
    }
}
