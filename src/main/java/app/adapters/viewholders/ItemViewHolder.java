/*
 * Minimal RecyclerView holder that wraps the view passed in and adds nothing.
 */
package app.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
