/*
 * Shows a list of shadow color swatches, each painted with its model's color string, and keeps one
 * selected position that gets a highlight background. A tap records the position and rebinds every
 * row so only the new selection shows the highlight. It then passes the position and color string
 * to the listener given at construction.
 */
package base.TextSticker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Interface.TextShadowClickListener;
import base.TextSticker.Model.TextShadowModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class TextShadowAdpater extends RecyclerView.Adapter<TextShadowAdpater.viewHolder> {

    Context context;
    ArrayList<TextShadowModel> arrayList;
    TextShadowClickListener textShadowClickListener;
    /**
     * Index of the highlighted swatch; -1 means nothing is selected, so no row matches until the
     * first tap.
     */
    private int mSelectedItem = -1;

    public TextShadowAdpater(Context context, ArrayList<TextShadowModel> arrayList, TextShadowClickListener textShadowClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.textShadowClickListener = textShadowClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_shadow, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        // mutate() gives this row its own drawable state, so setting the radius and color here
        // does not change the same background in other rows. getColor() must be a string
        // Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.item_text_color_bg_text).mutate();
        drawable.setCornerRadius(10);
        drawable.setColor(Color.parseColor(arrayList.get(position).getColor()));
        holder.textColor.setBackground(drawable);


        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedItem = position;
                        // Rebinds every row instead of only the two that changed, which clears the
                        // old highlight and draws the new one in one pass.
                        notifyDataSetChanged();
                        if (textShadowClickListener != null) {
                            textShadowClickListener.onItemTextShadowClickListener(position, arrayList.get(position).getColor());
                        }

                    }
                }
        );

        // The else branch is needed because rows are recycled: a view that showed the highlight at
        // its old position must lose it when bound to another position.
        if (position == mSelectedItem) {

            holder.constraintLayoutTextColorPicker.setBackgroundResource(R.drawable.item_text_color_bg_selected_text);
        } else {
            holder.constraintLayoutTextColorPicker.setBackground(null);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class viewHolder extends RecyclerView.ViewHolder {

        TextView textColor;
        ConstraintLayout constraintLayoutTextColorPicker;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            textColor = itemView.findViewById(R.id.textColor);
            constraintLayoutTextColorPicker = itemView.findViewById(R.id.constraintLayoutTextColorPicker);
        }
    }


}
