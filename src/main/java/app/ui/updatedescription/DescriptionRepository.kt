package app.ui.updatedescription

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.sync3.RemoteParameterSync
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel

/**
 * The update-description screen's view model (UpdateDescriptionFragment, shared by the activity):
 * it fetches the new features of one description through the remote parameters' repository
 * [holder] (RemoteFetchCoroutine) and hands them on as LiveData (ResponseEmitterCoroutine); a
 * failed fetch goes to [changeStateFailure], which the fragment's failure observer shows.
 */
class DescriptionRepository(parameterRepository: RemoteParameterSync) : BaseViewModel() {

    /**
     * The sources the fetch reads: RemoteFetchCoroutine takes the remote parameters' repository
     * from [parameterServices] (guess: the holder that the screen's fetch reads it through).
     */
    class Sources(val parameterServices: RemoteParameterSync)

    val holder = Sources(parameterRepository)

    /**
     * The features of description [featureId] (the activity's "ARGS_FEATURE_ID" extra), fetched
     * on the IO dispatcher; an empty list when the fetch fails.
     */
    fun fetchDescription(featureId: Any): LiveData<Any?> = liveData(coroutineContext) {
        ResponseEmitterCoroutine(this@DescriptionRepository, featureId.toString()).emitFeatures(this)
    }
}
