/*
 * Shows filter thumbnails in item_filters rows and marks a single selected row with a blue
 * background and a half-transparent icon. A tap first reports the position to the
 * FiltersClickListener, then moves the selection by redrawing the old row and the new row.
 */
package base.fragments.effects.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.models.CollageMakerModel;
import base.utils.BaseImageUtils;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

class FiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<CollageMakerModel> arrayList;
    Context context;
    /**
     * Index of the highlighted row; -1 means none, so no row matches it before the first tap.
     */
    int selected_position = -1;

    private FiltersClickListener mClickListener;

    public FiltersAdapter(Context context, ArrayList<CollageMakerModel> arrayList, FiltersClickListener clickListener) {
        this.context = context;
        this.arrayList = arrayList;
        mClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_filters, parent, false);
        return new RecyclerViewViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        CollageMakerModel model = arrayList.get(position);

        RecyclerViewViewHolder holder1 = (RecyclerViewViewHolder) viewHolder;
        // Thumbnails load from a path string, while the category icons come from drawable
        // resources.
        BaseImageUtils.loadPathAsDrawable(context, model.getThumbImage(), holder1.icon);
        // Background and alpha are both set on every bind, because a recycled row would otherwise
        // keep the highlight of a row it showed earlier.
        viewHolder.itemView.setBackground((selected_position == position) ? context.getResources().getDrawable(R.drawable.blue_highlight) : context.getResources().getDrawable(R.drawable.transparent_highlight));
        holder1.icon.setAlpha(selected_position == position ? 0.5f : 1.0f);

    }

    class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        ImageView icon;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.editor_feature_item_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while the row has no adapter position, such as during a pending removal
            // or layout change.
            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (mClickListener != null) mClickListener.onfiltersItemClick(getAbsoluteAdapterPosition());
            // Redraws the old row, updates the index, then redraws the new row; for example,
            // moving from 2 to 5 rebinds row 2 without the highlight and row 5 with it.
            notifyItemChanged(selected_position);
            selected_position = getAbsoluteAdapterPosition();
            notifyItemChanged(selected_position);

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
