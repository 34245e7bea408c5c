/*
 * RecyclerView adapter that shows one icon per CollageMakerModel, loading each model's drawable
 * through Glide into a target stored on the row's holder. Each bind first clears that holder's
 * previous target, so a recycled row cannot receive an icon from an earlier load. Taps are
 * forwarded with the row's absolute position to a SocialMediaClickListener from the caller, which
 * may be null.
 */
package base.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import base.models.CollageMakerModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

/**
 * Custom RecyclerView Adapter for display media list items.
 */
class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list need a notify call to show up.
     */
    ArrayList<CollageMakerModel> arrayList = new ArrayList<>();
    private SocialMediaClickListener mClickListener;
    Context context;

    public MediaAdapter(Context context, ArrayList<CollageMakerModel> arrayList, SocialMediaClickListener onMediaClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.mClickListener = onMediaClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_social_media, parent, false);
        return new RecyclerViewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        CollageMakerModel shareModel = arrayList.get(position);
        final RecyclerViewViewHolder viewHolder = (RecyclerViewViewHolder) holder;
        // Cancels any load still aimed at this recycled holder before starting the new one.
        Glide.with(context).clear(viewHolder.iconTarget);
        viewHolder.iconTarget = Glide.with(context).asDrawable().load(shareModel.getImageDrawable()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                viewHolder.icon.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // View holder class
        ImageView icon;
        /**
         * Kept per holder so the next bind can clear this exact load.
         */
        CustomTarget<Drawable> iconTarget;

        public RecyclerViewViewHolder(@NonNull final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.media_item_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAbsoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) while the layout
                // is changing, and it is passed on unchanged.
                mClickListener.onMediaItemClick(view, getAbsoluteAdapterPosition());
            }
        }
    }
}
