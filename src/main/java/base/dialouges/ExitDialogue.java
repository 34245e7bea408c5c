/*
 * Shows a two-button confirmation dialog over an activity and finishes that activity if the user
 * confirms. getInstance keeps one shared instance and rebinds the static activity on every call,
 * so callers go through it before calling showDialogue, which builds the dialog against that
 * activity.
 */
package base.dialouges;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public class ExitDialogue {
    public static ExitDialogue showDialogue;
    public static Activity activity;

    public static synchronized ExitDialogue getInstance(Activity _activity) {
        if (showDialogue == null) {
            showDialogue = new ExitDialogue();
        }
        // Rebound even when the instance already exists, so the dialog always attaches to the
        // activity passed most recently.
        activity = _activity;
        return showDialogue;
    }


    public void showDialogue() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.exit_editor_dialogue, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // getWindow is only available after create(); the transparent drawable replaces the dialog
        // window's default background.
        alertDialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent_drawable));

        TextView yes=dialogView.findViewById(R.id.yes_exit);
        TextView no=dialogView.findViewById(R.id.no_exit);



        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes dismisses the dialog and finishes the bound activity; No only dismisses the dialog.
                alertDialog.dismiss();
                activity.finish();

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }
}
