/*
 * Bare RecyclerView holder that only wraps a given view, adding no fields or behavior.
 */
package app.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
