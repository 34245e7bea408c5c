/*
 * Builds a horizontal row of top features and turns a tap on one into an image-picking flow for
 * that effect. onViewCreated pairs each entry of AppAssets.features_main_icons with the title at
 * the same index in AppAssets.effect_texts, gives the list to TopMainFeatureAdapter, and registers
 * this fragment as its click handler. On a tap, onFeatureItemClick asks the hosting MainActivity
 * to pick images, then for positions 0 to 3 stores a funnel key, logs it through fbEvent, and
 * tells the activity which effect name to use.
 */
package base.fragments.topfeatures_main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.classes.AppAssets;
import base.fragments.BaseFragment;
import base.models.CollageMakerModel;

import com.normelia.collagemaker.photoeffects.photoeditor.MainActivity;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class TopMainFeaturesFragment extends BaseFragment implements FeatureClickListener {


    RecyclerView recyclerView;
    TopMainFeatureAdapter featureAdapter;
    ArrayList<CollageMakerModel> arrayList = new ArrayList<>();


    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_features, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.mainFeaturesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));

        // The icon array sets the count, so effect_texts must have at least as many entries, or
        // the lookup throws ArrayIndexOutOfBoundsException.
        for (int n = 0; n < AppAssets.features_main_icons.length; n++) {


            CollageMakerModel model = new CollageMakerModel();
            model.setImageTitle(AppAssets.effect_texts[n]);
            model.setImageDrawable(AppAssets.features_main_icons[n]);
            arrayList.add(model);
        }

       // Each tile click goes to onFeatureItemClick with the tile's position, which is also its
       // index in arrayList and in both AppAssets arrays.
       featureAdapter = new TopMainFeatureAdapter(context,arrayList,this::onFeatureItemClick);
       recyclerView.setAdapter(featureAdapter);

    }


    /**
     * Positions map to effects by index: tapping the third tile (pos 2) stores "top_pxl", logs it
     * and sets the effect name to effect_texts[2]. The picker is requested first and for every
     * position, so a position outside 0 to 3, such as -1 from a vanished item, still opens it but
     * sets no key or effect name. The casts require the fragment to be hosted by MainActivity.
     */
    @Override
    public void onFeatureItemClick(int pos) {

        ((MainActivity)getActivity()).pickImages(activity,1,104,true);

        if (pos == 0) {

            setFunnelKey("top_ovrly");
            fbEvent(getFunnelKey());
            ((MainActivity)getActivity()).setEffectName(AppAssets.effect_texts[0]);

        }else if (pos == 1) {

            setFunnelKey("top_msk");
            fbEvent(getFunnelKey());
            ((MainActivity)getActivity()).setEffectName(AppAssets.effect_texts[1]);

        }else if (pos == 2) {

            setFunnelKey("top_pxl");
            fbEvent(getFunnelKey());
            ((MainActivity)getActivity()).setEffectName(AppAssets.effect_texts[2]);

        }else if (pos == 3) {

            setFunnelKey("top_fltr");
            fbEvent(getFunnelKey());
            ((MainActivity)getActivity()).setEffectName(AppAssets.effect_texts[3]);
        }
    }
}
