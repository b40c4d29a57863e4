/*
 * Handles one result from a realtime Firestore listener on an ObvaBex document. An error is sent
 * to Crashlytics and turns the REALTIME_PLAN_SYNC preference off. A success turns it on. If the
 * document exists and has data, the code parses it and stores it locally. It then replaces the
 * session user's selected meals and meal proportions and saves that user. Finally it pushes the
 * user update on the IO dispatcher.
 */
package app.sync3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import android.util.Log
import app.prefs.saveBooleanPreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ObvaBexRealtimeAction(private val exception: FirebaseFirestoreException?, private val repository: ObvaBexRepositoryImpl, private val snapshot: DocumentSnapshot?, private val obvaBexId: String) {
    suspend fun invoke() {
        val error = exception
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
            // Setting the flag to false marks that the realtime sync is not working.
            repository.sharedPreferencesDraleto.prefs.saveBooleanPreference("REALTIME_PLAN_SYNC", false)
        } else {
            repository.sharedPreferencesDraleto.prefs.saveBooleanPreference("REALTIME_PLAN_SYNC", true)
            val obvaBexDocument = snapshot
            // An existing document with null data is skipped silently, and nothing is logged for
            // it.
            if(obvaBexDocument?.exists() == true){
                obvaBexDocument.data?.let {
                    Log.d("obvaBexData", obvaBexDocument.data.toString())
                    val obvaBex = ObvaBex.fetchObvaBexDocument(obvaBexId, it)
                    // The local plan-sync row is written before the user is changed, so both
                    // reflect the same obvaBex.
                    repository.obvaBexLocalStore.dao.insert(obvaBex.toModel())
                    // This throws if no user model is in the session.
                    val user = repository.userSessionManager.getUserModel()!!.toUser()
                    user.diet.also {
                        it.selectedMealTypes = ArrayList(obvaBex.selectedMeals)
                        // The proportions are rebuilt from defaults for the new meal selection, so
                        // any earlier custom proportions are discarded.
                        it.mealProportions = ArrayList(	MealProportions.fetchArrayMealPropotionsByDefaultValues(user = user, context = repository.context, selectedMealTypes = obvaBex.selectedMeals))
                    }
                    repository.userSessionManager.updateUser(user.toModel(), "fetchObvaBexRealTime")
                    // This scope is new and separate, so the remote update runs outside the
                    // caller's coroutine and is not awaited or cancelled with it.
                    CoroutineScope(Dispatchers.IO).launch {
                        UpdateUserLambda(repository, user)()
                    }
                }
            } else {
                println(" ------ PLAN SYNC DOESNT EXISTS - fetchObvaBexRealTime ------ ")
            }
        }
    }
}
