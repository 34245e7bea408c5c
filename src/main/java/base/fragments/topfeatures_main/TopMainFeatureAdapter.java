/*
 * Binds a list of CollageMakerModel entries to tiles inflated from item_top_main_feature, each
 * showing an icon loaded through BaseImageUtils and a title. The holder sends each tile's click,
 * with the tile's adapter position, to the FeatureClickListener given at construction, so the
 * caller can look the entry up in the same list it passed in. The list is held by reference, not
 * copied.
 */
package base.fragments.topfeatures_main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.models.CollageMakerModel;
import base.utils.BaseImageUtils;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

class TopMainFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    Context context;
    /**
     * Shared with the caller; getItemCount and onBindViewHolder read it live, so a position
     * indexes into whatever the list holds at bind time.
     */
    ArrayList<CollageMakerModel> arrayList;
    private FeatureClickListener mClickListener;

    public TopMainFeatureAdapter(Context context, ArrayList<CollageMakerModel> arrayList, FeatureClickListener mClickListener) {

        this.context = context;
        this.arrayList = arrayList;
        this.mClickListener = mClickListener;

    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_top_main_feature, parent, false);
        return new RecyclerViewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CollageMakerModel model = arrayList.get(position);
        // The cast holds because onCreateViewHolder returns a RecyclerViewViewHolder for every
        // view type.
        RecyclerViewViewHolder featureHolder = (RecyclerViewViewHolder) holder;

        BaseImageUtils.loadDrawableAsDrawable(context,model.getImageDrawable(),featureHolder.icon);
        featureHolder.title.setText(model.getImageTitle());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        TextView title;
        ImageView icon;

        public RecyclerViewViewHolder(View itemView) {

            super(itemView);
            icon = itemView.findViewById(R.id.top_feature_item_icon);
            title = itemView.findViewById(R.id.top_feature_item_text);
            // A holder is created once per recycled view, so the listener is attached here rather
            // than on each bind, and the position is read when the click happens.
            itemView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {

            if (mClickListener != null) {

                // getAbsoluteAdapterPosition gives RecyclerView.NO_POSITION (-1) when the item no
                // longer exists, and that value is passed on unchecked.
                mClickListener.onFeatureItemClick(getAbsoluteAdapterPosition());
            }

        }
    }


}
