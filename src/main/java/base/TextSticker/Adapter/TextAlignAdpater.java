/*
 * Shows TextAlignModel icons in a RecyclerView, tinting the chosen icon black and the rest grey.
 * mSelectedItem starts at -1, which matches no position, so every icon stays grey until the first
 * click. A click records the tapped position, rebinds all rows so the tint moves, and reports the
 * position to the optional TextAlignClickListener.
 */
package base.TextSticker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Interface.TextAlignClickListener;
import base.TextSticker.Model.TextAlignModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class TextAlignAdpater extends RecyclerView.Adapter<TextAlignAdpater.viewHolder> {

    Context context;
    ArrayList<TextAlignModel> arrayList;
    TextAlignClickListener textAlignClickListener;
    private int mSelectedItem = -1;

    public TextAlignAdpater(Context context, ArrayList<TextAlignModel> arrayList, TextAlignClickListener textAlignClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.textAlignClickListener = textAlignClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_text_align, parent, false);
        return new viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        // Each model supplies the drawable resource id shown as its icon.
        holder.imageView.setImageResource(arrayList.get(position).getResourceId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position captured when the row was bound; the full rebind then
                // retints the old and new rows.
                mSelectedItem = position;
                notifyDataSetChanged();

                if (textAlignClickListener != null) {
                    textAlignClickListener.onItemTextAlignClickListener(position);
                }
            }
        });

        // setColorFilter with a plain color uses SRC_ATOP, so the icon's opaque pixels take flat
        // black or grey. Both branches run on every bind so that recycled holders are retinted.
        if (position == mSelectedItem) {
            holder.imageView.setColorFilter(context.getResources().getColor(R.color.black));
        } else {
            holder.imageView.setColorFilter(context.getResources().getColor(R.color.grey));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
