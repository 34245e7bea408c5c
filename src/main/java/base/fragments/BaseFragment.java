/*
 * Base fragment that gives subclasses the host activity, its context and the shared purchases
 * object, plus helpers for styled toasts, view visibility, analytics events and a funnel key kept
 * on the host. onAttach fills context, activity and inAppPurchases, so these fields and the toast
 * helpers only work once the fragment is attached.
 */
package base.fragments;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import base.activities.BaseActivity;
import base.appcontroller.AppController;
import base.classes.FirebaseEvents;
import base.classes.InAppPurchases;

import com.xiaopo.flying.sticker.StickerView;

import es.dmoral.toasty.Toasty;

public class BaseFragment extends Fragment {


    protected String TAG = "AdmobStatus";
    protected InAppPurchases inAppPurchases;
    protected StickerView mStickerView;
    protected AppCompatActivity activity;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
        // The cast expects an AppCompatActivity host; any other host throws ClassCastException
        // here.
        this.activity = (AppCompatActivity) getActivity();
        inAppPurchases = AppController.inAppPurchases;

    }

    protected Context context;

    /**
     * Returns false for a null context, or for an AppCompatActivity that is destroyed or
     * finishing; every other context returns true.
     */
    protected static boolean isValidContextForGlide(final Context context)
    {
        if (context == null) {
            return false;
        }
        if (context instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity) context;
            // isDestroyed exists from API 17 on, so on older devices an AppCompatActivity is never
            // rejected here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            }
        }
        return true;
    }


    protected void showInfoToast(String text)
    {
        Toasty.info(context, text, Toast.LENGTH_SHORT, true).show();
    }

    protected void showErrorToast(String text)
    {
        Toasty.error(context, text, Toast.LENGTH_SHORT, true).show();
    }

    protected void showSuccessToast(String text)
    {
        Toasty.success(context, text, Toast.LENGTH_SHORT, true).show();
    }

    protected void showWarningToast(String text)
    {
        Toasty.warning(context, text, Toast.LENGTH_SHORT, true).show();
    }

    protected void show(View view)
    {
        if (view!=null) {
            // isShown is also false when an ancestor is hidden, so this can set VISIBLE on a view
            // that already is; that call changes nothing.
            if (!view.isShown()) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void hide(View view)
    {
        if (view!=null) {
            // A VISIBLE view under a hidden parent reports isShown false and so keeps its
            // visibility.
            if (view.isShown()) {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void invisible(View view)
    {
        if (view!=null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected void fbEvent(String event) {
        FirebaseEvents.firebase_events(event);
    }

    public String getFunnelKey() {
        // The host must be a BaseActivity; the key is stored there, so fragments of one host share
        // it.
        return ((BaseActivity) getActivity()).getFunnelKey();
    }

    public void setFunnelKey(String funnelKey) {
        ((BaseActivity) getActivity()).setFunnelKey(funnelKey);

    }

}
