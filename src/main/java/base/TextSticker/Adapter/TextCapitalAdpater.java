/*
 * Shows TextCapitalModel icons in a RecyclerView and marks the chosen icon by tinting it black
 * while the others are tinted grey. mSelectedItem starts at -1, which no position can equal, so
 * nothing is marked until a click. A click saves the position, rebinds every row and forwards the
 * position to the optional TextCapitalClickListener.
 */
package base.TextSticker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Interface.TextCapitalClickListener;
import base.TextSticker.Model.TextCapitalModel;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class TextCapitalAdpater extends RecyclerView.Adapter<TextCapitalAdpater.viewHolder> {

    Context context;
    ArrayList<TextCapitalModel> arrayList;
    TextCapitalClickListener textCapitalClickListener;
    private int mSelectedItem = -1;

    public TextCapitalAdpater(Context context, ArrayList<TextCapitalModel> arrayList, TextCapitalClickListener textCapitalClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.textCapitalClickListener = textCapitalClickListener;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_text_capital, parent, false);
        return new viewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        // The model supplies a drawable resource id for the icon.
        holder.imageView.setImageResource(arrayList.get(position).getResourceId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved value is the position captured when this row was bound;
                // notifyDataSetChanged makes every visible row run the tint check again.
                mSelectedItem = position;
                notifyDataSetChanged();

                if (textCapitalClickListener != null) {
                    textCapitalClickListener.onItemTextCapitalClickListener(position);
                }
            }
        });

        // A plain-color setColorFilter uses SRC_ATOP, so each icon turns flat black or grey. Both
        // branches run on every bind so that a reused holder drops its old tint.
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
