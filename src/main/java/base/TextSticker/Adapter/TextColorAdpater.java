/*
 * Renders TextColorModel color strings as rounded swatches in a RecyclerView and frames the swatch
 * chosen as the text color. On each bind a mutated copy of the swatch drawable is filled with that
 * row's parsed color. mSelectedItem starts at -1, so no swatch is framed at first. A click stores
 * the position, rebinds every row so the frame moves, and passes the position and the color string
 * to the optional TextColorClickListener.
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

import base.TextSticker.Interface.TextColorClickListener;
import base.TextSticker.Model.TextColorModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class TextColorAdpater extends RecyclerView.Adapter<TextColorAdpater.viewHolder> {

    Context context;
    ArrayList<TextColorModel> arrayList;
    TextColorClickListener textColorClickListener;
    private int mSelectedItem = -1;

    public TextColorAdpater(Context context, ArrayList<TextColorModel> arrayList, TextColorClickListener textColorClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.textColorClickListener = textColorClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_text_color, parent, false);
        return new viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        // mutate() gives this row a private copy of the drawable state, so the color set below
        // does not leak into other rows built from the same resource. The cast requires a
        // GradientDrawable.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.item_text_color_bg_text).mutate();

        // The corner radius is in pixels, 10 px whatever the screen density.
        shape.setCornerRadius(10);
        // Color.parseColor reads strings such as #FF0000 or #80FF0000; anything it cannot parse
        // throws IllegalArgumentException while the row binds.
        shape.setColor(Color.parseColor(arrayList.get(position).getColor()));

        holder.textColor.setBackground(shape);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = position;
                notifyDataSetChanged();

                if (textColorClickListener != null) {
                    // The color reaches the listener as the model's string, not as the parsed int.
                    textColorClickListener.onItemTextColorClickListener(position, arrayList.get(position).getColor());
                }
            }
        });

        // The selection frame goes on the outer layout. It is set to null otherwise, so a recycled
        // holder loses any frame left from an earlier position.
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
            constraintLayoutTextColorPicker = (ConstraintLayout) itemView.findViewById(R.id.constraintLayoutTextColorPicker);
            textColor = (TextView) itemView.findViewById(R.id.textColor);
        }
    }
}
