/*
 * Plain RecyclerView holder that wraps the given view and adds no state.
 */
package app.compose;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
