/*
 * Holds shared string names for the editor's fragments and its remote folders, plus one helper
 * that swaps a fragment into a container. The name passed to addFragment becomes the tag the
 * fragment manager stores for that fragment.
 */
package base.utils;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class AppUtils {

    /*These are the names of the fragments */
    public static String topMainFeatureFragment = "topMainFeatureFragment";
    public static String overlayFragment = "Overlay";
    public static String blurFragment = "Blur";
    public static String effectsFragment = "Effects";
    public static String rotateFragment = "Rotate";
    public static String backgroundFragment = "Backgrounds";
    public static String toolsFragment = "Tools";
    public static String cropperFragment = "Crop";
    public static String filtersFragment = "Filter";
    public static String stickerFragment = "Stickers";
    public static String masksFragment = "Mask";
    public static String ratioFragment = "Ratio";
    public static String adjustmentFragment = "Adjustment";
    public static String pixelFragment = "Pixel";
    public static String textsFragment = "Text";

    /*
        Api folder names
     * */
    public static String backgroundApi = "BG";
    public static String stickersApi = "Pack";

    //this function is used to commonly add the fragment into the container
    public static void addFragment(int layout, String name, AppCompatActivity activity, Fragment fragment) {
        // Replaces whatever fragment sits in the container with id layout and tags the new one
        // with name. It records the transaction on the back stack under fragment.toString(), so a
        // back press restores the previous fragment. Any exception is logged and the transaction
        // is dropped, for example the IllegalStateException thrown when committing after the
        // activity saved its state.
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.replace(layout, fragment, name);
            ft.addToBackStack(fragment.toString());
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
            Log.e("FragmentNumbers", "addFragment: ");
        } catch (Exception e) {
            Log.e("FragmentNumbers", "addFragment: could not commit transaction", e);
        }
    }
}
