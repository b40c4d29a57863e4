/*
 * Stores an asset base path, a shared cache map and, when one can be obtained, an application
 * Context.
 */
package asset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class AssetLoader {

    public static final Object LOCK = new Object();
    public final Map cache;
    public final Context context;
    public final String baseUrl;

    public AssetLoader(
            Drawable.Callback callback,
            String resourceMap,
            Map patternCache) {
        // Appends a slash unless the path is empty or already ends in one. For example, "images"
        // becomes "images/", "images/" stays as it is, and a null or empty path is kept unchanged.
        String base;
        if (TextUtils.isEmpty(resourceMap) || resourceMap.charAt(resourceMap.length() - 1) == '/') {
            base = resourceMap;
        } else {
            base = resourceMap.concat("/");
        }
        this.baseUrl = base;
        this.cache = patternCache;
        // Only a View callback can supply a Context, so any other callback leaves context null.
        if (!(callback instanceof View)) {
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext().getApplicationContext();
    }
}
