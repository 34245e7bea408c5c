/*
 * A toolbar view inflated from actionbar_layout that exposes a title, a back image, a text done
 * button and a remove-ads image. Each constructor runs init, which caches the child views. The
 * public methods then set text, switch visibility between VISIBLE and GONE, and attach click
 * listeners to those cached views.
 */
package base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public class CollageMakerToolbar extends RelativeLayout {

    private ImageView backImage, removeAds;
    private TextView titleText, DoneButton;

    public CollageMakerToolbar(Context context) {
        super(context);
        init(context);
    }

    public CollageMakerToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollageMakerToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.actionbar_layout, this);
        // Inside the layout editor preview the lookups are skipped and every cached field stays
        // null.
        if (isInEditMode())
            return;

        titleText = findViewById(R.id.titleActionbar);
        DoneButton = getDoneButton();
        backImage = findViewById(R.id.backActionbar);
        // The remove-ads image is the child with id tattoos.
        removeAds = findViewById(R.id.tattoos);
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setDoneText(String text) {
        DoneButton.setText(text);
    }

    public void showDoneButton(boolean show) {
        DoneButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCrossButton(boolean show) {
        backImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showRemoveAdsButton(boolean show) {
        removeAds.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnBackClickListener(OnClickListener onClickListener) {
        backImage.setOnClickListener(onClickListener);
    }

    public void setOnDoneClickListener(OnClickListener onClickListener) {
        DoneButton.setOnClickListener(onClickListener);
    }

    public void setRemoveAdsClickListener(OnClickListener onClickListener) {
        removeAds.setOnClickListener(onClickListener);
    }

    /**
     * Looks the done view up by id on every call instead of returning the cached field, which lets
     * init use it before DoneButton is assigned.
     */
    public TextView getDoneButton() {
        return findViewById(R.id.doneActionButton);
    }
}
