/*
 * Binds a list of PacksResponse entries into tiles whose image Glide loads from each pack's file,
 * with a Lottie loading animation in each tile. A single isItemLocked flag, set in the constructor
 * and replaced through customDataSetChanged, decides for every tile whether the lock icon shows.
 * Only a successful image load hides the animation and applies that flag. A tap passes the tapped
 * position and the whole list to the PackCallBack.
 */
package stickers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.List;

import stickers.callbacks.PackCallBack;
import stickers.models.PacksResponse;

public class PackAdapter extends RecyclerView.Adapter<PackAdapter.PacksViewHolder> {

    private Context context;
    private List<PacksResponse> packResponses;
    private PackCallBack packCallBack;
    /**
     * One flag for the whole adapter, not one per item: when it is true, every loaded tile shows
     * the lock image.
     */
    private Boolean isItemLocked;

    public PackAdapter(Context context, List<PacksResponse> packResponses, PackCallBack packCallBack, Boolean isItemLocked) {
        this.context = context;
        this.packResponses = packResponses;
        this.packCallBack = packCallBack;
        this.isItemLocked = isItemLocked;
    }

    @NonNull
    @Override
    public PacksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new PacksViewHolder(view);
    }

    /**
     * Replaces the lock flag and rebinds every row. The flag is read only inside the Glide
     * listener during binding, so without this full refresh, tiles already drawn would keep their
     * old lock state.
     */
    public void customDataSetChanged(Boolean isItemLocked) {
        this.isItemLocked = isItemLocked;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PacksViewHolder holder, int position) {
        Glide.with(context)
                .load(packResponses.get(position).getPackFile())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loading animation and the lock icon change only once the image is
                        // ready.
                        holder.lottie_loading.setVisibility(View.GONE);
                        if (isItemLocked) {
                            holder.lockImage.setVisibility(View.VISIBLE);

                        } else {
                            holder.lockImage.setVisibility(View.GONE);

                        }
                        return false;
                    }
                })
                .into(holder.packImage);
    }

    @Override
    public int getItemCount() {
        return packResponses.size();
    }

    public class PacksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LottieAnimationView lottie_loading;
        private ImageView packImage, lockImage;

        public PacksViewHolder(@NonNull View itemView) {
            super(itemView);
            packImage = itemView.findViewById(R.id.packImage);
            lockImage = itemView.findViewById(R.id.lock_img);
            lottie_loading = itemView.findViewById(R.id.itemLoadingAnim);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped row's current adapter index together with the full list.
            packCallBack.packsCallBack(getAbsoluteAdapterPosition(), packResponses);
        }
    }

}
