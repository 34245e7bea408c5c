/*
 * Lists StyleMainModel category names as selectable rows in a RecyclerView. mSelectedItem starts
 * at 0, so the first category shows the selected background and white text before any click. A
 * click stores the tapped position and rebinds every row so that only the tapped row carries the
 * selected look. It then reports the position to the optional StyleMainCatClickListener.
 */
package base.TextSticker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Interface.StyleMainCatClickListener;
import base.TextSticker.Model.StyleMainModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class StyleMainCatAdpater extends RecyclerView.Adapter<StyleMainCatAdpater.viewHolder> {

    Context context;
    ArrayList<StyleMainModel> arrayList;
    StyleMainCatClickListener styleMainCatClickListener;
    private int mSelectedItem = 0;

    public StyleMainCatAdpater(Context context, ArrayList<StyleMainModel> arrayList, StyleMainCatClickListener styleMainCatClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.styleMainCatClickListener = styleMainCatClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_style_main_text, parent, false);
        return new viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        holder.catName.setText(arrayList.get(position).getCatName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the selection, and
                // notifyDataSetChanged makes each visible row run the check below again.
                mSelectedItem = position;
                notifyDataSetChanged();

                if (styleMainCatClickListener != null) {
                    styleMainCatClickListener.onItemStyleMainClickListener(position);
                }
            }
        });

        // Background and text color change together. The else branch resets both so that a
        // recycled holder does not keep the selected look of an earlier row.
        if (position == mSelectedItem) {
            holder.constraintLayoutStyleItem.setBackground(context.getResources().getDrawable(R.drawable.item_style_bg_selected_text));
            holder.catName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.constraintLayoutStyleItem.setBackground(context.getResources().getDrawable(R.drawable.item_style_bg_text));
            holder.catName.setTextColor(context.getResources().getColor(R.color.item_color));
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        TextView catName;
        ConstraintLayout constraintLayoutStyleItem;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            catName = (TextView) itemView.findViewById(R.id.catName);
            constraintLayoutStyleItem = (ConstraintLayout) itemView.findViewById(R.id.constraintLayoutStyleItem);
        }
    }
}
