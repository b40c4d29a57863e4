/*
 * Runs the weight repository's execute with the user, meal count and flag, and reports success to
 * observers as a single true.
 */
package app.calories

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun  LiveDataScope<Boolean>.UserSyncFlow(useCases: ConfigurePlanViewModel, user:User, mealCount:Int, isEnabled:Boolean) {

                // The repository call runs on the IO dispatcher, and the emission resumes in the
                // LiveData builder's context.
                when(val response = withContext(Dispatchers.IO) {
                    useCases.weightRepository.execute(user,mealCount,isEnabled)
                }){
                    is Response.Success -> {
                        // On error nothing is emitted, so observers never receive false and the
                        // failure is only printed.
                        emit(true)
                        response.data
                    }
                    is Response.Error ->
                    {
                        System.out.println(response.failure)
                    }
                }
            }
