/*
 * Shows TextBorderModel color strings as rounded swatches in a RecyclerView and frames the one
 * picked for the border. On every bind a mutated copy of the swatch drawable is filled with that
 * row's parsed color. mSelectedItem starts at -1, so no swatch is framed until the first click. A
 * click saves the position, rebinds every row so only the picked swatch keeps the frame, and sends
 * the position and color string to the optional TextBorderClickListener.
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

import base.TextSticker.Interface.TextBorderClickListener;
import base.TextSticker.Model.TextBorderModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class TextBorderAdpater extends RecyclerView.Adapter<TextBorderAdpater.viewHolder> {

    Context context;
    ArrayList<TextBorderModel> arrayList;
    TextBorderClickListener textBorderClickListener;
    private int mSelectedItem = -1;

    public TextBorderAdpater(Context context, ArrayList<TextBorderModel> arrayList, TextBorderClickListener textBorderClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.textBorderClickListener = textBorderClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_text_border, parent, false);
        return new viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        // Without mutate(), drawables loaded from the same resource share state, so one row's
        // color could appear on others. The cast requires the resource to be a GradientDrawable.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.item_text_color_bg_text).mutate();

        // The corner radius is in pixels, not dp.
        shape.setCornerRadius(10);
        // A string that Color.parseColor cannot read, for example one without a leading #, throws
        // IllegalArgumentException here.
        shape.setColor(Color.parseColor(arrayList.get(position).getColor()));

        holder.textColor.setBackground(shape);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = position;
                notifyDataSetChanged();

                if (textBorderClickListener != null) {
                    // The string passed on is the model's own value, not the parsed int.
                    textBorderClickListener.onItemTextBorderClickListener(position, arrayList.get(position).getColor());
                }
            }
        });

        // The outer layout carries the selection frame. It is cleared to null in the other case
        // because holders are reused across positions.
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
            textColor = (TextView) itemView.findViewById(R.id.textColor);
            constraintLayoutTextColorPicker = (ConstraintLayout) itemView.findViewById(R.id.constraintLayoutTextColorPicker);
        }
    }
}
