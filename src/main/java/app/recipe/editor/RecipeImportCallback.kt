/*
 * Turns the value a WebView script returns into page HTML and starts a recipe import from it. The
 * value is unwrapped from its JSON form first. Usable HTML switches the view model's creation
 * state to a link import and runs importRecipeFromHtml on the IO dispatcher, while anything else
 * goes to handleHtmlExtractionFailure. Both paths clear isExtractingHtml.
 */
package app.recipe.editor

import android.os.Bundle
import android.util.Log
import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.database.coroutines.DatabaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONTokener
import kotlin.jvm.internal.Ref

// Receives the JSON-encoded result of a WebView script evaluation
class RecipeImportCallback(val viewModelRef : Ref.ObjectRef<DatabaseViewModel>,
                           val user : User,
                           val dailyRecord : DailyRecord,
                           val postUrl : String,
                           val isExtractingHtml : MutableState<Boolean>) : ValueCallback<String> {
     override fun onReceiveValue(value: String?) {
        // A null, blank, literal "null" or unparsable value gives no HTML. A decoded value that is
        // not a string falls back to the raw text, and "\"<p>a</p>\"" decodes to <p>a</p>.
        val html: String? = value?.takeIf { !it.isBlank() && it != "null" }?.let { raw ->
            try {
                // JSONTokener decodes the JSON string literal: strips outer quotes, unescapes \n,\", etc.
                val decoded = JSONTokener(raw).nextValue()
                if (decoded is String) decoded.takeIf { !it.isBlank() } else raw.takeIf { !it.isBlank() }
            } catch (e: Exception) { null }
        }
        if (!html.isNullOrBlank()) {
            isExtractingHtml.value = false
            val vm = viewModelRef.element
            val cleanUrl = postUrl.trim()
            // A null state ends the callback here, with the extracting flag already cleared.
            val current = vm.buildUiState(user, dailyRecord, "fromLink", true)
            if (current != null) {
                val updated = current.copy(
                    isLoading = false,
                    foundLink = cleanUrl,
                    creationTypeSelected = cleanUrl
                )
                // Analytics errors are caught so they do not stop the import.
                try {
                    Log.d("LogEvent", " ======= importRecipeFromWebView ==========")
                    vm.analyticsLogger.tracker().logEvent(Bundle(), "importRecipeFromWebView")
                } catch (e: Exception) { e.printStackTrace() }
                vm.setRecipeCreationState(updated)
                // Both the trimmed URL and the untrimmed postUrl are passed on.
                vm.viewModelScope.launch(Dispatchers.IO) { vm.importRecipeFromHtml(cleanUrl, html, user, postUrl) }
            }
        } else {
            isExtractingHtml.value = false
            viewModelRef.element.handleHtmlExtractionFailure()
        }
    }
}
