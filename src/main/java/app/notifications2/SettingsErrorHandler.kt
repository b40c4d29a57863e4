package app.notifications2

/**
 * Envía un fallo al canal de eventos del ViewModel: el tipo 0 emite [BarEntry2],
 * los demás emiten [ShowUpdateError] con el error recibido.
 */
class SettingsErrorHandler(
    private val owner: NotificationSettingsViewModel,
    private val kind: Int,
) : (Throwable) -> Unit {

    /**
     * Kind 0 drops the throwable and only sends BarEntry2; any other kind forwards it inside
     * ShowUpdateError.
     */
    override fun invoke(it: Throwable) {
        when (kind) {
            0 -> owner._events.trySend(BarEntry2)
            else -> owner._events.trySend(ShowUpdateError(it))
        }
    }
}
