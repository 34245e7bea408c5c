/*
 * Lists every file in the app's font asset folder in a three-column grid and applies a tapped font
 * to the text sticker currently selected in the sticker view it was given. When the view is built
 * it also applies the first entry of the reversed list, so opening the panel sets a font at once.
 * A font reaches the sticker through textFontChanged, which sets the typeface, resizes the text,
 * calls replace on the view with the sticker and redraws.
 */
package base.TextSticker.Fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.TextSticker.Adapter.FontAdpater;
import base.TextSticker.Interface.FontClickListener;
import base.TextSticker.Model.FontModel;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class FontFragment extends Fragment implements FontClickListener {


    /**
     * Font entries; after init they hold the asset names in the reverse of the order
     * AssetManager.list returned.
     */
    ArrayList<FontModel> arrayList;
    private View view;
    private RecyclerView recyclerViewFont;
    private Context context;

    //TO SHOW TEXTS
    protected StickerView mStickerView;

    public FontFragment() {

    }

    public FontFragment(StickerView mStickerView) {
        this.mStickerView = mStickerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_font_text, container, false);

        if (getContext() != null) {
            context = getContext();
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


    private void init() {
        recyclerViewFont = view.findViewById(R.id.recyclerViewFont);

        arrayList = new ArrayList<>();

        try {


            // Names are relative to the font folder, which is why setInitialFont adds the "font/"
            // prefix when it loads one.
            String[] list = context.getAssets().list("font");
            for (String f : list) {

                    FontModel fontModel = new FontModel();
                    fontModel.setFontName(f);
                    arrayList.add(fontModel);
                    Log.d("FontNameFrag ", f);

            }


            FontAdpater fontAdpater = new FontAdpater(context, arrayList, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);


            // With listed names [a, b, c] this gives [c, b, a], so setInitialFont below applies c.
            Collections.reverse(arrayList);

            recyclerViewFont.setAdapter(fontAdpater);
            recyclerViewFont.setLayoutManager(gridLayoutManager);

            setInitialFont(arrayList);


        } catch (IOException e) {
            // An IOException from listing skips the adapter, the layout manager and the initial
            // font, leaving the grid empty.
            e.printStackTrace();
        }

    }


    @Override
    public void onItemFontClickListener(int position, Typeface typeface) {

        //SET TO TEXT STICKER
        textFontChanged(typeface);
    }


    @Nullable
    private TextSticker currentTextEntity() {
        // Returns null when nothing is selected or the selection is not a TextSticker, so a font
        // tap then changes nothing.
        if (mStickerView != null && mStickerView.getCurrentSticker() instanceof TextSticker) {
            return (TextSticker) mStickerView.getCurrentSticker();
        }

        return null;
    }


    public void textFontChanged(Typeface font) {

        TextSticker textSticker = currentTextEntity();
        if (textSticker != null) {
            textSticker.setTypeface(font);
            textSticker.resizeText();
            mStickerView.replace(textSticker, null);
            mStickerView.invalidate();
        }

    }

    public void setInitialFont(ArrayList<FontModel> arrayList) {
        // Needs at least one font asset: on an empty list get(0) throws IndexOutOfBoundsException,
        // which the IOException handler in init does not catch.
        textFontChanged(Typeface.createFromAsset((context.getAssets()), "font/" + arrayList.get(0).getFontName()));
    }


}
