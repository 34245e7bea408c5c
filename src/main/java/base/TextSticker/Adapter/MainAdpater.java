/*
 * Shows MainModel items as icon-and-label rows in a RecyclerView, tinting the selected item's icon
 * and text with one color and every other item with another. The constructor picks the row layout
 * by comparing mMainSelectionCategory with the first two entries of
 * ConstantsText.mMainSelectionCategory, and onCreateViewHolder inflates whichever layout it chose.
 * mSelectedItem starts at 1, so the second row is tinted as selected before any click. A click
 * updates the selection, rebinds all rows and reports the position to the optional
 * MainClickListener.
 */
package base.TextSticker.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Helper.ConstantsText;
import base.TextSticker.Interface.MainClickListener;
import base.TextSticker.Model.MainModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class MainAdpater extends RecyclerView.Adapter<MainAdpater.viewHolder> {

    Context context;
    ArrayList<MainModel> arrayList;
    MainClickListener mMainClickListener;
    int mMainSelectionCategory;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call replaces it.
     */
    View view;
    private int mSelectedItem = 1;
    /**
     * Default layout, kept when the category matches neither constant entry.
     */
    int layoutId = R.layout.item_main_text;


    public MainAdpater(Context context, ArrayList<MainModel> arrayList, MainClickListener mMainClickListener, int mMainSelectionCategory) {
        this.context = context;
        this.arrayList = arrayList;
        this.mMainClickListener = mMainClickListener;
        this.mMainSelectionCategory = mMainSelectionCategory;

        // A category equal to entry 0 keeps item_main_text, and one equal to entry 1 switches to
        // item_main_text_collage. Entry 1 is read only when entry 0 does not match, so the array
        // needs a second entry in that case or this throws ArrayIndexOutOfBoundsException.
        int mSize = ConstantsText.mMainSelectionCategory[0];
        if (mMainSelectionCategory == mSize) {
            layoutId = R.layout.item_main_text;
        } else {
            int mSize2 = ConstantsText.mMainSelectionCategory[1];
            if (mMainSelectionCategory == mSize2) {
                layoutId = R.layout.item_main_text_collage;
            }
        }
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int p) {

        // The holder's absolute adapter position is used instead of the p argument, and the click
        // handler below captures this value.
        int position = holder.getAbsoluteAdapterPosition();

        holder.iconName.setText(arrayList.get(position).getName());
        holder.icon.setImageResource(arrayList.get(position).getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking row 0 never moves the highlight: if mSelectedItem is 1, it is set to 0
                // + 1 = 1 again, and otherwise it stays as it is. Any other row, say 3, becomes
                // the selection. In both cases the listener is still told which row was clicked.
                if (position == 0) {
                    int mSize = 1;
                    if (mSelectedItem == mSize) {
                        mSelectedItem = position + 1;
                    }
                } else {
                    mSelectedItem = position;
                }

                notifyDataSetChanged();

                if (mMainClickListener != null) {
                    mMainClickListener.onItemMainClickListener(position);
                }
            }
        });

        // Text and icon are recolored on every bind because a recycled holder may carry the other
        // state. SRC_IN keeps the icon's shape and fills it with the flat color.
        if (position == mSelectedItem) {
            holder.iconName.setTextColor(context.getResources().getColor(R.color.item_selected_color));
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.item_selected_color), PorterDuff.Mode.SRC_IN);
        } else {
            holder.iconName.setTextColor(context.getResources().getColor(R.color.item_color));
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.item_color), PorterDuff.Mode.SRC_IN);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        TextView iconName;
        ImageView icon;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            iconName = (TextView) itemView.findViewById(R.id.iconName);
        }
    }
}
