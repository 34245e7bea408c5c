/*
 * Base for text-editing fragments: it inflates whatever layout the subclass names through
 * getLayoutId(), keeps the root in view, and lets subclasses set up the shared bottom bar with a
 * title, a proceed action and a back action.
 */
package base.TextSticker.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.fragments.BaseFragment;
import base.views.BottomActions;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public abstract class BaseTextFragment extends BaseFragment {

    protected View view;

    BottomActions bottomActions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    protected abstract int getLayoutId();

    /**
     * Must run after view is set, because it looks up the bar inside it; the cross and proceed
     * buttons are always shown.
     */
    protected void setBottomActions(String titleText, View.OnClickListener proceedClickListener, View.OnClickListener backClickListener) {
        bottomActions = view.findViewById(R.id.bottomActionsText);
        bottomActions.setTitle(titleText);
        bottomActions.showCrossButton(true);
        bottomActions.showProceedButton(true);
        bottomActions.setCrossClickListener(backClickListener);
        bottomActions.setOnProceedClickListener(proceedClickListener);
    }
}
