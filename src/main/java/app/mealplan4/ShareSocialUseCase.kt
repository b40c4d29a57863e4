/*
 * Logs a share event named compartirSocial with the given bundle, returning Success(true), or
 * Error wrapping any exception the logger throws.
 */
package app.mealplan4

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.AnalyticsLogger

class ShareSocialUseCase(private val repository: AnalyticsLogger) {
    suspend fun shareSocial(bundle: Bundle):Response<Boolean>{
       return try{
            repository.logEvent(bundle,"compartirSocial")
            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }
}
