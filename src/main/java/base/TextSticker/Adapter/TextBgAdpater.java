/*
 * Renders TextBgModel color strings as rounded swatches in a RecyclerView and frames the chosen
 * swatch. Each bind builds its own mutated copy of the swatch drawable and fills it with the
 * parsed color. mSelectedItem starts at -1, so no swatch is framed until a click. A click stores
 * the position, rebinds all rows, and passes both the position and the raw color string to the
 * optional TextBgClickListener.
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

import base.TextSticker.Interface.TextBgClickListener;
import base.TextSticker.Model.TextBgModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class TextBgAdpater extends RecyclerView.Adapter<TextBgAdpater.viewHolder> {

    Context context;
    ArrayList<TextBgModel> arrayList;
    TextBgClickListener textBgClickListener;
    private int mSelectedItem = -1;

    public TextBgAdpater(Context context, ArrayList<TextBgModel> arrayList, TextBgClickListener textBgClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.textBgClickListener = textBgClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_text_bg, parent, false);
        return new viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        // mutate() gives this row its own drawable state, so setting the color here does not
        // recolor other rows that load the same resource. The cast needs item_text_color_bg_text
        // to inflate as a GradientDrawable.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.item_text_color_bg_text).mutate();

        // The radius is given in pixels, so it stays 10 px on every screen density.
        shape.setCornerRadius(10);
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB; any unparseable string
        // throws IllegalArgumentException during bind.
        shape.setColor(Color.parseColor(arrayList.get(position).getColor()));

        holder.textColor.setBackground(shape);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = position;
                notifyDataSetChanged();

                if (textBgClickListener != null) {
                    // The listener receives the model's color string as stored, not the parsed
                    // int.
                    textBgClickListener.onItemTextBgClickListener(position, arrayList.get(position).getColor());
                }
            }
        });

        // The selected row gets the frame drawable on its outer layout. Setting null in the else
        // branch removes a frame that a recycled holder may still show.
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
