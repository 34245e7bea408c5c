/*
 * Binds the category models built by EffectCategoriesFragment to item_effect rows, loading each
 * icon from its drawable and showing its title. The list is held by reference, so the fragment's
 * clear-and-refill changes what the adapter reports. Row taps are forwarded as adapter positions
 * to the EffectsClickListener.
 */
package base.fragments.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.models.CollageMakerModel;
import base.utils.BaseImageUtils;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

class EffectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<CollageMakerModel> arrayList;
    Context context;

    private EffectsClickListener mClickListener;

    public EffectsAdapter(Context context, ArrayList<CollageMakerModel> arrayList, EffectsClickListener clickListener) {
        this.context = context;
        this.arrayList = arrayList;
        mClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false);
        return new RecyclerViewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        CollageMakerModel model = arrayList.get(position);

        // The cast holds because onCreateViewHolder only ever returns RecyclerViewViewHolder.
        RecyclerViewViewHolder holder1 = (RecyclerViewViewHolder) viewHolder;
        BaseImageUtils.loadDrawableAsDrawable(context, model.getImageDrawable(), holder1.icon);
        holder1.title.setText(model.getImageTitle());

    }

    class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        ImageView icon;
        TextView title;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.editor_feature_item_icon);
            title = (TextView) itemView.findViewById(R.id.editor_feature_item_text);
            // The holder handles its own row clicks, so each tap reads the row's current position
            // at click time rather than the position it was bound with.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the absolute adapter position; this adapter keeps no selection state,
            // unlike the filters list.
            if (mClickListener != null) mClickListener.onEffectItemClick(getAbsoluteAdapterPosition());


        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
