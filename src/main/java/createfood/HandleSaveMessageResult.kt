package createfood

/**
 * A remembered click callback of the health settings screen (HealthSettingsScreen's users icon,
 * kind 22): it runs [callback], the screen's own action for that icon. Guess: kind 22 is the only
 * kind callers build, and it hands on without a result to handle.
 */
class HandleSaveMessageResult(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
