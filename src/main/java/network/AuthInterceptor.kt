package network

import android.util.Log
import app.migrations.AppPreferences
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Interceptor de autenticación Firebase.
 * 
 * Si `firebaseAuthInterceptorEnabled` == true:
 * - Obtiene el token Firebase ID (firebaseAuth.currentUser.getIdToken(false))
 * - Agrega header: Authorization: Bearer <token>
 * - Si recibe 401/403, intenta refrescar el token (getIdToken(true)) y reintenta
 * - Si falla, devuelve 401 local con JSON estándar
 * 
 * Si `firebaseAuthInterceptorEnabled` == false:
 * - Pasa el request sin modificar.
 */
class AuthInterceptor(
    private val firebaseAuth: FirebaseAuth,
    private val preferences: AppPreferences
) : Interceptor {

    companion object {
        private const val TAG = "AuthInterceptor"
        /**
         * The first 401/403 is not counted here; up to this many forced refreshes follow it, so at
         * most three requests reach the server.
         */
        private const val MAX_RETRY_ATTEMPTS = 2
        /**
         * Bounds each blocking token wait; with two refreshes an unlucky call can block the OkHttp
         * thread for about 30 seconds on token waits alone.
         */
        private const val TOKEN_TIMEOUT_SECONDS = 10L
    }

    /**
     * Obtiene el token Firebase ID.
     * 
     * @param forceRefresh Si es true, obtiene un token nuevo del servidor (solo usar para refresh).
     * @return El token, o null si no hay usuario autenticado o si falla la obtención.
     */
    private fun fetchToken(forceRefresh: Boolean): String? {
        val user = firebaseAuth.currentUser ?: return null

        return try {
            val tokenTask = user.getIdToken(forceRefresh)
            // Blocks the calling OkHttp thread; must never run on the main thread, where
            // Tasks.await throws.
            val result = Tasks.await(tokenTask, TOKEN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            result.token
        } catch (e: Exception) {
            // Timeouts, task failures and interruption all end here and come back as null, so
            // callers see them like a signed-out user.
            Log.e(TAG, "Error fetching token: ${e.message}", e)
            null
        }
    }

    /**
     * Crea una respuesta 401 local con el JSON estándar.
     */
    private fun unauthorizedResponse(request: Request, errorType: String, message: String): Response {
        // errorType and message are inserted unescaped, so they must not contain quotes or
        // backslashes or the body stops being valid JSON.
        val jsonBody = """{"error": "authentication_required", "error_type": "$errorType", "message": "$message"}""".trimIndent()
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(401)
            .message("Unauthorized")
            .header("X-Draleto-Auth-Error", errorType)
            .body(jsonBody.toResponseBody("application/json".toMediaType()))
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Si el flag está desactivado, pasar sin modificar
        val enabled = preferences.prefs.getBoolean("firebaseAuthInterceptorEnabled", false)
        if (!enabled) {
            return chain.proceed(originalRequest)
        }

        // Obtener token inicial (sin refresh)
        var token = fetchToken(forceRefresh = false)

        if (token == null) {
            // Every local 401 path records the auth error before returning, so the flag is set
            // whatever the cause.
            preferences.markAuthenticationError()
            return unauthorizedResponse(originalRequest, "no_user", "Usuario no autenticado")
        }

        // Agregar header Authorization
        val authenticatedRequest = originalRequest.newBuilder()
            .removeHeader("Authorization") // Evitar duplicados
            .addHeader("Authorization", "Bearer $token")
            .build()

        // Primer intento
        var response = chain.proceed(authenticatedRequest)

        // Si no es 401/403, devolver la respuesta
        if (response.code != 401 && response.code != 403) {
            return response
        }

        // Cerrar la respuesta fallida para liberar recursos
        response.close()

        // Intentar refrescar el token y reintentar
        for (attempt in 1..MAX_RETRY_ATTEMPTS) {
            // Forzar refresh del token
            token = fetchToken(forceRefresh = true)

            if (token == null) {
                preferences.markAuthenticationError()
                return unauthorizedResponse(originalRequest, "token_refresh_failed", "Fallo al refrescar token")
            }

            // Reintentar con el nuevo token
            val retryRequest = originalRequest.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()

            response = chain.proceed(retryRequest)

            // Si ya no es 401/403, devolver (éxito o error diferente)
            if (response.isSuccessful || response.code !in listOf(401, 403)) {
                return response
            }

            // Si sigue siendo 401/403, cerrar y continuar al siguiente intento
            response.close()
        }

        // Todos los intentos fallaron
        preferences.markAuthenticationError()
        // Reached only after every refresh still got 401/403; the server's own body is discarded
        // in favour of the local JSON.
        return unauthorizedResponse(originalRequest, "max_retries_exceeded", "Token inválido")
    }
}
