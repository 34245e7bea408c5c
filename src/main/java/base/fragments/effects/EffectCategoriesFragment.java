/*
 * Shows the effect categories as a horizontal list built from the parallel AppAssets.effect_icons
 * and effect_texts arrays, and opens the chosen category fragment (overlay, masks, pixel or
 * filters) in effectsCategoryContainer. When the view is created, it sets the bottom bar to the
 * "Effects" mode and fills the list. After a short posted delay, it then opens the category named
 * by fragmentName, if there is one. Taps come back from EffectsAdapter through onEffectItemClick.
 * Both paths open a category only when fragmentName is non-null and
 * EffectsBaseActivity.effectBitmap holds an image, and each passes bottomActionsListener on so the
 * child can take over the bottom bar.
 */
package base.fragments.effects;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activities.EffectsBaseActivity;
import base.classes.AppAssets;
import base.fragments.effects.filters.FiltersFragment;
import base.fragments.effects.masks.MasksFragment;
import base.fragments.effects.overlay.OverlayFragment;
import base.fragments.effects.pixel.PixelFragment;
import base.interfaces.BottomActionsListener;
import base.models.CollageMakerModel;
import base.utils.AppUtils;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

public class EffectCategoriesFragment extends BaseEffectFragment implements EffectsClickListener {
    /**
     * Set from getActivity() in onCreate, so it is only usable from then on; both the adapter and
     * the layout manager take it.
     */
    Context context;
    /**
     * Category title to open automatically, matched by value against AppAssets.effect_texts; its
     * being non-null also gates manual taps.
     */
    String fragmentName;
    ArrayList<CollageMakerModel> arrayList = new ArrayList<>();
    RecyclerView recyclerView;
    EffectsAdapter toolsAdapter;
    BottomActionsListener bottomActionsListener;

    /**
     * Both fields stay null when the no-argument constructor is used, in which case the bottom bar
     * is left untouched and no category ever opens.
     */
    public EffectCategoriesFragment(BottomActionsListener bottomActionsListener, String fragmentName) {

        this.bottomActionsListener = bottomActionsListener;
        this.fragmentName = fragmentName;
    }

    public EffectCategoriesFragment() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // While only the category list is shown, both bottom-bar actions finish the activity.
        if (bottomActionsListener != null)
            bottomActionsListener.onBottomActionClick("Effects", finishActivityListener, finishActivityListener);


        recyclerView = view.findViewById(R.id.effectsCategoryRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Cleared first because the list field outlives the view, and onViewCreated runs again
        // whenever the view is recreated.
        arrayList.clear();
        // Indexes effect_texts with the length of effect_icons, so effect_texts must have at least
        // as many entries.
        for (int i = 0; i < AppAssets.effect_icons.length; i++) {
            CollageMakerModel collageMakerModel = new CollageMakerModel();
            collageMakerModel.setImageTitle(AppAssets.effect_texts[i]);
            collageMakerModel.setImageDrawable(AppAssets.effect_icons[i]);
            arrayList.add(collageMakerModel);

        }

        toolsAdapter = new EffectsAdapter(context, arrayList, this);
        recyclerView.setAdapter(toolsAdapter);

        // Open the category requested on creation once the view is ready
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs 15 ms after onViewCreated returns; effect_texts[0] to [3] map to
                        // overlay, masks, pixel and filters, and a name matching none of them
                        // opens nothing.
                        if (fragmentName != null && EffectsBaseActivity.effectBitmap != null) {


                            if (fragmentName.equals(AppAssets.effect_texts[0])) {
                                AppUtils.addFragment(R.id.effectsCategoryContainer, AppUtils.overlayFragment, activity, new OverlayFragment(bottomActionsListener));
                            } else if (fragmentName.equals(AppAssets.effect_texts[1])) {

                                AppUtils.addFragment(R.id.effectsCategoryContainer, AppUtils.masksFragment, activity, new MasksFragment(bottomActionsListener));
                            } else if (fragmentName.equals(AppAssets.effect_texts[2])) {
                                AppUtils.addFragment(R.id.effectsCategoryContainer, AppUtils.pixelFragment, activity, new PixelFragment(bottomActionsListener));
                            } else if (fragmentName.equals(AppAssets.effect_texts[3])) {
                                AppUtils.addFragment(R.id.effectsCategoryContainer, AppUtils.filtersFragment, activity, new FiltersFragment(bottomActionsListener));
                            }
                        }
                    }
                }, 15);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_effects;
    }

    @Override
    public void onEffectItemClick(int position) {
        // Positions follow the list built in onViewCreated, so 0 to 3 give the same mapping as the
        // delayed name match; any other position is ignored.
        if (fragmentName != null && EffectsBaseActivity.effectBitmap != null) {


            if (position == 0) {
                AppUtils.addFragment(R.id.effectsCategoryContainer, AppUtils.overlayFragment, activity, new OverlayFragment(bottomActionsListener));
            } else if (position == 1) {

                AppUtils.addFragment(R.id.effectsCategoryContainer, AppUtils.masksFragment, activity, new MasksFragment(bottomActionsListener));
            } else if (position == 2) {
                AppUtils.addFragment(R.id.effectsCategoryContainer, AppUtils.pixelFragment, activity,new PixelFragment(bottomActionsListener));
            } else if (position == 3) {
                AppUtils.addFragment(R.id.effectsCategoryContainer, AppUtils.filtersFragment, activity, new FiltersFragment(bottomActionsListener));
            }
        }

    }


}
