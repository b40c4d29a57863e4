/*
 * Bare row holder that wraps a given view, with no adapter or binding reference.
 */
package app.servings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
    }
}
