/*
 * Binds a list of HeaderResponse entries into rows that show a cover image loaded through Glide
 * and a name, and highlights one row as selected. A tap on a row first passes its position and the
 * whole list to the HeaderCallBack, then moves the selection. The old and new selected rows are
 * each redrawn, so onBindViewHolder can restyle just those two.
 */
package stickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.List;

import stickers.callbacks.HeaderCallBack;
import stickers.models.HeaderResponse;

public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {

    private Context context;
    private List<HeaderResponse> headerResponses;
    private HeaderCallBack headerCallBack;
    /**
     * Index of the highlighted row; it starts at 0, so the first header is styled as selected
     * before any tap.
     */
    int selected_position = 0;

    public HeaderAdapter(Context context, List<HeaderResponse> headerResponses, HeaderCallBack headerCallBack) {
        this.context = context;
        this.headerResponses = headerResponses;
        this.headerCallBack = headerCallBack;
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        Glide.with(context).load(headerResponses.get(position).getCover()).placeholder(R.drawable.loading).into(holder.headerImage);
        holder.headerText.setText(headerResponses.get(position).getName());
        // The selected row gets half opacity and the theme blue text, and every other row gets
        // full opacity and the normal text color. Both branches set the color because holders are
        // reused, and a recycled one could otherwise keep the blue.
        holder.headerText.setAlpha(selected_position == holder.getAbsoluteAdapterPosition() ? 0.5f : 1.0f);
        if (selected_position == holder.getAbsoluteAdapterPosition())
            holder.headerText.setTextColor(context.getResources().getColor(R.color.app_theme_color_blue));
        else
            holder.headerText.setTextColor(context.getResources().getColor(R.color.app_text_color));
    }

    @Override
    public int getItemCount() {
        return headerResponses.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView headerImage;
        TextView headerText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.sticker_head_img);
            headerText = itemView.findViewById(R.id.sticker_head_txt);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The callback runs before the selection changes, so at that moment selected_position
            // still holds the previous row.
            headerCallBack.headerCallBack(getAbsoluteAdapterPosition(), headerResponses);
            // The old row is refreshed before the index changes so it rebinds with normal styling.
            // For example, tapping row 3 while row 0 is selected refreshes row 0, stores 3, then
            // refreshes row 3 highlighted.
            notifyItemChanged(selected_position);
            selected_position = getAbsoluteAdapterPosition();
            notifyItemChanged(selected_position);
        }
    }
}
