/*
 * Adapts CopperProperty.compute to a two-argument function: the receiver is cast to
 * LayoutReceiver, the value is converted to Float, and the Boolean flag passed is true only for
 * kind 0.
 */
package app.layout

/**
 * Две Function2-обёртки над `CopperProperty.compute`:
 * kind 0 передаёт `true`, остальные — `false`.
 */
class FloatMapLambda(@JvmField val items: Array<LayoutItem>, @JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, value: Any?): Any? {
        val layoutReceiver = receiver as LayoutReceiver
        val amount = (value as Number).toFloat()
        return when (kind) {
            0 -> CopperProperty.compute(layoutReceiver, true, items, amount)
            else -> CopperProperty.compute(layoutReceiver, false, items, amount)
        }
    }
}
