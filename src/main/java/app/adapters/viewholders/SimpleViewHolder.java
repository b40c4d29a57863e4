/*
 * Plain RecyclerView holder around a supplied view, with no state of its own.
 */
package app.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
