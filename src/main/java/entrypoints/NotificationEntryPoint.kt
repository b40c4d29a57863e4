package entrypoints

import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

/**
 * How the application component fills the fields of the [Noti] receiver that the system creates
 * (the entry point Hilt generates for an injected receiver; AppComponent implements it).
 */
interface NotificationEntryPoint {
    fun injectNoti(noti: Noti)
}
