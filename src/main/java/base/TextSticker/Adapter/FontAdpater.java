/*
 * Binds a list of FontModel entries into a RecyclerView, where each row shows the font's name
 * drawn in that same font, loaded from the assets folder under font/. Only one row is highlighted
 * at a time. mSelectedItem holds its position and starts at 0, so the first row is highlighted
 * before any click. A click moves the highlight, rebinds every row so the old row loses it, and
 * then hands the position and a freshly loaded Typeface to the optional FontClickListener.
 */
package base.TextSticker.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Interface.FontClickListener;
import base.TextSticker.Model.FontModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class FontAdpater extends RecyclerView.Adapter<FontAdpater.viewHolder> {

    Context context;
    ArrayList<FontModel> arrayList;
    FontClickListener fontClickListener;
    /**
     * Position of the highlighted row; onBindViewHolder compares each bound position against it.
     */
    private int mSelectedItem = 0;

    public FontAdpater(Context context, ArrayList<FontModel> arrayList, FontClickListener fontClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.fontClickListener = fontClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_font_text, parent, false);
        return new viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        // The asset path is font/ plus the model's font name, so a name of Sample.ttf reads
        // assets/font/Sample.ttf; a missing asset makes createFromAsset throw while binding.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + arrayList.get(position).getFontName());
        holder.fontName.setTypeface(typeface);
        holder.fontName.setText(arrayList.get(position).getFontName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position used here is the one captured when this row was bound.
                // notifyDataSetChanged rebinds all rows, so the highlight check below runs again
                // for each of them.
                mSelectedItem = position;
                notifyDataSetChanged();

                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + arrayList.get(position).getFontName());

                if (fontClickListener != null) {
                    fontClickListener.onItemFontClickListener(position, typeface);
                }
            }
        });

        // Both branches set a background because a recycled holder may still carry the selected
        // drawable from the row it showed before.
        if (position == mSelectedItem) {
            holder.constraintLayoutFontItem.setBackground(context.getResources().getDrawable(R.drawable.item_font_bg_selected_text));
        } else {
            holder.constraintLayoutFontItem.setBackground(context.getResources().getDrawable(R.drawable.item_font_bg_text));
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraintLayoutFontItem;
        TextView fontName;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayoutFontItem = (ConstraintLayout) itemView.findViewById(R.id.constraintLayoutFontItem);
            fontName = (TextView) itemView.findViewById(R.id.fontName);
        }
    }
}
