/*
 * Shows a horizontal row of style categories and, on a tap, puts the matching style panel into its
 * own container; every panel shares the sticker view given at construction. The panels are built
 * once in init and the text color panel is shown first. Later taps pass the same instances to
 * MethodHelper.addFragment.
 */
package base.TextSticker.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Adapter.StyleMainCatAdpater;
import base.TextSticker.Helper.MethodHelper;
import base.TextSticker.Interface.StyleMainCatClickListener;
import base.TextSticker.Model.StyleMainModel;

import com.xiaopo.flying.sticker.StickerView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class StyleFragment extends Fragment implements StyleMainCatClickListener {

    ArrayList<StyleMainModel> arrayList;
    /**
     * The order sets the adapter positions: 0 text color, 1 background, 2 shadow, 3 align, which
     * onItemStyleMainClickListener maps back to panels.
     */
    String[] catName = {"Text", "background", "Shadow", "Align"};
    private View view;
    private RecyclerView recyclerViewMainStyle;
    private Context context;


    //FRAGMENTS
    TextColorStyleFragment textColorStyleFragment;
    TextBgStyleFragment textBgStyleFragment;
    TextBorderStyleFragment textBorderStyleFragment;
    TextShadowStyleFragment textShadowStyleFragment;
    TextAlignStyleFragment textAlignStyleFragment;

    private AppCompatActivity mActivity;
    //TO SHOW TEXTS
    protected StickerView mStickerView;

    public StyleFragment() {

    }

    public StyleFragment(AppCompatActivity mActivity, StickerView mStickerView) {
        this.mActivity = mActivity;
        this.mStickerView = mStickerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_style_text, container, false);

        if (getContext() != null) {
            context = getContext();
        }
        // Recovers the host activity when the no-argument constructor was used, because the panel
        // switching passes mActivity to MethodHelper.addFragment.
        if (mActivity == null && getActivity() instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) getActivity();
        }
        // Recreated by the system through the no-argument constructor, it has no sticker view to
        // work on, so it takes itself out; the host adds a new one on its next tap.
        if (mStickerView == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return view;
        }


        init();

        return view;
    }

    public void init() {
        recyclerViewMainStyle = view.findViewById(R.id.recyclerViewMainStyle);

        // Created only after the null check in onCreateView, so each panel gets a non-null sticker
        // view.
        textColorStyleFragment = new TextColorStyleFragment(mStickerView);
        textBgStyleFragment = new TextBgStyleFragment(mStickerView);
        textBorderStyleFragment = new TextBorderStyleFragment(mStickerView);
        textShadowStyleFragment = new TextShadowStyleFragment(mStickerView);
        textAlignStyleFragment = new TextAlignStyleFragment(mStickerView);


        arrayList = new ArrayList<>();
        recyclerViewMainStyle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMainStyle.setItemAnimator(new DefaultItemAnimator());
        for (int i = 0; i < catName.length; i++) {

            StyleMainModel styleMainModel = new StyleMainModel();
            styleMainModel.setCatName(catName[i]);
            arrayList.add(styleMainModel);

        }

        StyleMainCatAdpater styleMainCatAdpater = new StyleMainCatAdpater(context, arrayList, this);
        recyclerViewMainStyle.setAdapter(styleMainCatAdpater);

        // Shows the text color panel by default, the same panel as category position 0.
        setTheInitialFragment();


    }


    public void setTheInitialFragment() {
        // Uses the same tag and instance as position 0 in onItemStyleMainClickListener, so the
        // default panel and a tap on the first category refer to one fragment.
        MethodHelper.addFragment(R.id.bottomDataContainerStyle, "TextColorFragment", mActivity, textColorStyleFragment);
    }

    @Override
    public void onItemStyleMainClickListener(int position) {

        // Positions outside 0 to 3 match no branch and leave the current panel in place.
        if (position == 0) {
            MethodHelper.addFragment(R.id.bottomDataContainerStyle, "TextColorFragment", mActivity, textColorStyleFragment);
        }
        if (position == 1) {
            MethodHelper.addFragment(R.id.bottomDataContainerStyle, "TextBgFragment", mActivity, textBgStyleFragment);
        }
        if (position == 2) {
            MethodHelper.addFragment(R.id.bottomDataContainerStyle, "TextShadowFragment", mActivity, textShadowStyleFragment);
        }
        if (position == 3) {
            MethodHelper.addFragment(R.id.bottomDataContainerStyle, "TextAlignFragment", mActivity, textAlignStyleFragment);
        }

    }
}
