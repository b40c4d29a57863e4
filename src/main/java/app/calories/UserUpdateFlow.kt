/*
 * Updates the user's height, birthday and sex through the view model's use case, then emits the
 * returned data to observers.
 */
package app.calories

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

suspend fun  LiveDataScope<Any?>.UserUpdateFlow(useCases: ConfigurePlanViewModel, user:User,date:Date) {

                // Unlike UserSyncFlow, this call has no withContext, so it runs on whatever
                // dispatcher the LiveData builder uses.
                when(val response =  useCases.updateHeightBirthdaySexOfUserUseCase.updateHeightBirthdaySexOfUser(user, date)){
                    is Response.Success -> {
                        System.out.println("se acutalizo remotamente y localemtne el usuari ocorrectmanete")
                        emit(response.data)
                    }
                    is Response.Error ->
                    {
                        // An error emits nothing, so observers keep their last value and the
                        // failure is only printed.
                        System.out.println(response.failure)
                    }
                }
            }
