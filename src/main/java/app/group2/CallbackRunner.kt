/*
 * Wraps a nullable no-argument function as a no-argument callback whose null handling depends on
 * an integer kind. Kind 8 calls the function only when it is present. Every other kind, including
 * any value outside 0 to 28 that reaches else, applies !! and so throws NullPointerException when
 * the function is absent.
 */
package app.group2

class CallbackRunner(
  @JvmField val kind: Int,
  @JvmField val receiver: Function0<*>?,
) : () -> Unit {
  /**
   * The wrapped function's result is discarded, so this callback always returns Unit whatever the
   * function returns.
   */
  override fun invoke() {
    when (kind) {
      0 -> receiver!!.invoke()
      1 -> receiver!!.invoke()
      2 -> receiver!!.invoke()
      3 -> receiver!!.invoke()
      4 -> receiver!!.invoke()
      5 -> receiver!!.invoke()
      6 -> receiver!!.invoke()
      7 -> receiver!!.invoke()
      // Optional callback: nothing happens when it is absent
      8 -> receiver?.invoke()
      9 -> receiver!!.invoke()
      10 -> receiver!!.invoke()
      11 -> receiver!!.invoke()
      12 -> receiver!!.invoke()
      13 -> receiver!!.invoke()
      14 -> receiver!!.invoke()
      15 -> receiver!!.invoke()
      16 -> receiver!!.invoke()
      17 -> receiver!!.invoke()
      18 -> receiver!!.invoke()
      19 -> receiver!!.invoke()
      20 -> receiver!!.invoke()
      21 -> receiver!!.invoke()
      22 -> receiver!!.invoke()
      23 -> receiver!!.invoke()
      24 -> receiver!!.invoke()
      25 -> receiver!!.invoke()
      26 -> receiver!!.invoke()
      27 -> receiver!!.invoke()
      28 -> receiver!!.invoke()
      else -> receiver!!.invoke()
    }
  }
}
