/*
 * Hosts the text tool bar for a sticker view: a horizontal row of three actions (keyboard, font,
 * style) above a container that shows the font or style panel. The selection category given at
 * construction decides which activity type the host is cast to and whether the done button or the
 * bottom bar is hidden. The font and style panels and the keyboard bottom sheet are each created
 * once in init and reused on every tap. The font panel is added at start.
 */
package base.TextSticker.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Adapter.MainAdpater;
import base.TextSticker.Helper.ConstantsText;
import base.TextSticker.Helper.MethodHelper;
import base.TextSticker.Interface.MainClickListener;
import base.TextSticker.Model.MainModel;
import base.TextSticker.Utils.CustomBottomSheetDialog;
import base.activities.EditorBaseActivity;
import base.classes.AppAssets;

import collage.ui.CollageBaseActivity;
import collage.ui.GridPhotoActivity;

import com.xiaopo.flying.sticker.StickerView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class MainTextFragment extends BaseTextFragment implements MainClickListener {


    /**
     * icons and iconsName are parallel arrays; index i of each makes the item at adapter position
     * i, which onItemMainClickListener maps back to an action.
     */
    int[] icons = {R.drawable.icon_keyboard_text, R.drawable.icon_font_text, R.drawable.icon_style_text};
    String[] iconsName = {"Keyboard", "Font", "Style"};
    ArrayList<MainModel> arrayList;
    FontFragment fontFragment;
    StyleFragment styleFragment;
    private Context context;
    private ImageView imageButtonDone;
    private RecyclerView recyclerViewMain;
    /**
     * Static, so it holds the header of the most recently initialized instance and is shared by
     * all instances.
     */
    public static ConstraintLayout topHeaderLayout;
    FrameLayout bottomDataContainer;


    //TO SHOW TEXTS
    protected StickerView mStickerView;

    private AppCompatActivity mActivity;

    CustomBottomSheetDialog bottomSheet;

    /**
     * Compared with ConstantsText.mMainSelectionCategory[0] and [1]; any other value skips every
     * mode-specific branch.
     */
    int mMainSelectionCategory;

    public MainTextFragment() {
    }

    public MainTextFragment(AppCompatActivity mActivity, StickerView mStickerView, int mMainSelectionCategory) {
        this.mStickerView = mStickerView;
        this.mActivity = mActivity;
        this.mMainSelectionCategory = mMainSelectionCategory;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_text;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(getLayoutId(), container, false);

        if (getContext() != null) {
            context = getContext();
        }
        // Fills in the activity when the no-argument constructor was used, since init and the
        // click handlers cast and pass it.
        if (mActivity == null && getActivity() instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) getActivity();
        }
        // Recreated by the system through the no-argument constructor, it has no sticker view to
        // work on, so it takes itself out; the host adds a new one on its next text tap.
        if (mStickerView == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return view;
        }

        init();

        // CHECKING SELECTION OF AFTER TEXT SUCH AS NORMAL OR COLLAGE EDITOR AND BASED ON THAT INITIALING THE VALUES.
        if (mMainSelectionCategory == ConstantsText.mMainSelectionCategory[0]) {
            // With the first category the done button is hidden and the bottom bar stays; with the
            // second the bottom bar is hidden and the done button stays.
            imageButtonDone.setVisibility(View.GONE);
        } else if (mMainSelectionCategory == ConstantsText.mMainSelectionCategory[1]) {
            bottomActions.setVisibility(View.GONE);
        }

        return view;
    }

    private void init() {
        // Index 3 of the feature titles gives the bar title; this must run before the mode check
        // in onCreateView, which hides bottomActions and needs it set.
        setBottomActions(AppAssets.editor_features_texts[3], proceedClickListener, backClickListener);
        imageButtonDone = view.findViewById(R.id.imageButtonDone);
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);

        topHeaderLayout = view.findViewById(R.id.topHeaderLayout);

        bottomDataContainer = view.findViewById(R.id.bottomDataContainer);

        // Built only after the null check in onCreateView, so both panels get a non-null sticker
        // view.
        fontFragment = new FontFragment(mStickerView);
        styleFragment = new StyleFragment(mActivity, mStickerView);

        // One dialog instance is kept and shown again on each keyboard tap.
        bottomSheet = new CustomBottomSheetDialog(context, mStickerView, mActivity);
        bottomSheet.setCancelable(true);

        arrayList = new ArrayList<>();
        recyclerViewMain.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMain.setItemAnimator(new DefaultItemAnimator());

        for (int i = 0; i < icons.length; i++) {

            MainModel mainModel = new MainModel();
            mainModel.setImage(icons[i]);
            mainModel.setName(iconsName[i]);
            arrayList.add(mainModel);

        }

        MainAdpater mainAdpater = new MainAdpater(context, arrayList, this, mMainSelectionCategory);
        recyclerViewMain.setAdapter(mainAdpater);


        //SETTING THE INITIAL FRAGMENT
        setFontVisible();


        //----------TOP LISTENERS
        buttonClickListenersTop();

    }

    /**
     * Positions follow the icons array: 0 opens the keyboard sheet, 1 shows the font panel, 2
     * shows the style panel, and any other value does nothing.
     */
    @Override
    public void onItemMainClickListener(int position) {

        //BOTTOM SHEET DIALOG
        if (position == 0) {
            // Before the sheet opens, the host's other panels and ad container are hidden. The
            // first category needs an EditorBaseActivity host, and the second needs a host that is
            // both a CollageBaseActivity and a GridPhotoActivity, or the casts throw
            // ClassCastException.
            if (mMainSelectionCategory == ConstantsText.mMainSelectionCategory[0]) {
                ((EditorBaseActivity) mActivity).hideAll();
                ((EditorBaseActivity) mActivity).hideAdContainer();
            } else if (mMainSelectionCategory == ConstantsText.mMainSelectionCategory[1]) {
                ((CollageBaseActivity) mActivity).hideAll();
                ((GridPhotoActivity) mActivity).hideAdContainer();
            }
            showBottomSheetDialog();

        }
        //FONT CHANGE FRAGMENT
        if (position == 1) {
            MethodHelper.addFragment(R.id.bottomDataContainer, "FontFragment", mActivity, fontFragment);

        }
        //STYLE FRAGMENT
        if (position == 2) {
            MethodHelper.addFragment(R.id.bottomDataContainer, "StyleFragment", mActivity, styleFragment);
        }
    }


    //--------------TOP
    private void buttonClickListenersTop() {
        imageButtonDone.setOnClickListener(v -> {

            if (mMainSelectionCategory == ConstantsText.mMainSelectionCategory[0]) {
                ((EditorBaseActivity) mActivity).hideAll();
            } else if (mMainSelectionCategory == ConstantsText.mMainSelectionCategory[1]) {
                ((GridPhotoActivity) mActivity).hideAll();
            }


        });

    }


    public void showBottomSheetDialog() {
        bottomSheet.show(mActivity.getSupportFragmentManager(), "exampleBottomSheet");

        bottomSheet.checkSelectionCategory(mMainSelectionCategory);
    }

    public void setFontVisible() {
        MethodHelper.addFragment(R.id.bottomDataContainer, "FontFragment", mActivity, fontFragment);

    }

    // CLICK LISTENER FOR NORMAL AND COLLAGE EDITOR ACTIVITY
    private final View.OnClickListener proceedClickListener = new View.OnClickListener() {
        // Both bar buttons close the text panel through the host, which must be an
        // EditorBaseActivity for the cast to succeed.
        @Override
        public void onClick(View view) {
            ((EditorBaseActivity) mActivity).hideTextRecycler();
        }
    };
    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((EditorBaseActivity) mActivity).hideTextRecycler();
        }
    };


}
