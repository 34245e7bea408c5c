/*
 * Shows promoted app entries as a list of icons and reports taps back to its owner. Each row is
 * inflated from item_api_ads, and its icon is loaded with Glide from the entry's image_path. Each
 * row's click goes, with its adapter position, to the onAdItemClickListener given at construction.
 */
package base.moreapps_api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class Ads_Adapter extends RecyclerView.Adapter<Ads_Adapter.ViewHolder> {

    
    /**
     * Held by reference, not copied, so the activity's later changes to the same list show up at
     * the next count or bind.
     */
    ArrayList<AdsDataModelApi> data_set;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final onAdItemClickListener mClickListener;

    public Ads_Adapter(Context context, ArrayList<AdsDataModelApi> data_arrayList,onAdItemClickListener mClickListener) {

        this.mInflater = LayoutInflater.from(context);
        this.data_set = data_arrayList;
        this.mContext = context;
        this.mClickListener = mClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_api_ads, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // No placeholder is set. Loading into the view replaces any earlier load for this holder,
        // and the icon stays empty until the load succeeds, or for good if it fails.
        Glide.with(mContext).load(data_set.get(position).image_path).into(holder.app_icon);
    }

    @Override
    public int getItemCount() {
        return data_set.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        ImageView app_icon;


        ViewHolder(View itemView) {
            super(itemView);
            app_icon = itemView.findViewById(R.id.app_icon);
            // Attached once per holder; the position is worked out when the click happens, so a
            // recycled row reports the item it shows now.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The listener gets the tapped row view and getAbsoluteAdapterPosition, which is -1
            // (NO_POSITION) when the row no longer maps to an item.
            if (mClickListener != null) mClickListener.onAdClick(view, getAbsoluteAdapterPosition());
        }

    }

}
