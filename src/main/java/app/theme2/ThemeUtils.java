/*
 * Wraps a context with the materialThemeOverlay found in a view's attributes and default style,
 * then reapplies the view's own theme attribute on top. The overlay is looked up first. If none is
 * set, or the context is already a ContextThemeWrapper using that same overlay, the input context
 * comes back unchanged and no wrapper is created.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeUtils {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, com.dalrivo.technologies.Draleto.R.attr.theme};
    public static final int[] STYLE_ATTRS = {com.dalrivo.technologies.Draleto.R.attr.materialThemeOverlay};

    public static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context contextThemeWrapper;
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();
        boolean hasTheme = true;
        boolean alreadyThemed = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        if (resourceId == 0 || alreadyThemed) {
            contextThemeWrapper = context;
        } else {
            contextThemeWrapper = new ContextThemeWrapper(context, resourceId);
            // android:theme wins and the app's theme attribute is the fallback; applying it with
            // force true lets the view's theme override values that the overlay set.
            TypedArray styledAttributes2 = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int resourceId2 = styledAttributes2.getResourceId(0, 0);
            int resourceId3 = styledAttributes2.getResourceId(1, 0);
            styledAttributes2.recycle();
            if (resourceId2 == 0) {
                resourceId2 = resourceId3;
            }
            if (resourceId2 == 0) {
                hasTheme = false;
            }
            if (hasTheme) {
                contextThemeWrapper.getTheme().applyStyle(resourceId2, true);
            }
        }
        return contextThemeWrapper;
    }
}
