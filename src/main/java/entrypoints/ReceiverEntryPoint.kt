package entrypoints

import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

/** The application component's member injection of the Noti receiver (AppComponent.injectNoti). */
interface ReceiverEntryPoint {
    fun injectNoti(noti: Noti)
}
