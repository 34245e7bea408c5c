/*
 * A bottom bar view with a title, a cross button and a proceed button, built by inflating
 * editor_bottom_actions into itself. Every constructor calls init, and the setters act on the
 * views that init looked up. A host uses them to set the title, hide either button and attach
 * click listeners.
 */
package base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public class BottomActions extends ConstraintLayout {

    private TextView titleText;
    private ImageView cross, proceed;

    public BottomActions(Context context) {
        super(context);
        init(context);
    }

    public BottomActions(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomActions(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.editor_bottom_actions, this);
        // In the layout editor preview the child lookups are skipped, so the three view fields
        // stay null there.
        if (isInEditMode())
            return;

        titleText = findViewById(R.id.bottomTitle);
        cross = findViewById(R.id.cross);
        proceed = findViewById(R.id.proceed);
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void showProceedButton(boolean show) {
        proceed.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCrossButton(boolean show) {
        cross.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnProceedClickListener(OnClickListener onClickListener) {
        proceed.setOnClickListener(onClickListener);
    }

    public void setCrossClickListener(OnClickListener onClickListener) {
        cross.setOnClickListener(onClickListener);
    }
}
