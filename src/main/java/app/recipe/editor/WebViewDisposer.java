/*
 * Disposal callback for a Compose DisposableEffect, releasing what the captured MutableState holds
 * when the effect leaves composition. Mode 0 treats the holder as a nullable WebView. Any other
 * mode calls the held Function1 with null.
 */
package app.recipe.editor;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class WebViewDisposer implements DisposableEffectResult {
    public final int mode;
    public final MutableState holder;

    public WebViewDisposer(MutableState mutableState, int i) {
        this.mode = i;
        this.holder = mutableState;
    }

    @Override // X0.N_2
    public final void dispose() {
        switch (this.mode) {
            case 0:
                MutableState mutableState = this.holder;
                WebView webView = (WebView) mutableState.getValue();
                // Loading is stopped and about:blank loaded before destroy. The holder is cleared
                // even if it was already null, so later readers never get the destroyed WebView.
                if (webView != null) {
                    webView.stopLoading();
                    webView.loadUrl("about:blank");
                    webView.destroy();
                }
                mutableState.setValue(null);
                return;
            default:
                ((Function1) this.holder.getValue()).invoke(null);
                return;
        }
    }
}
