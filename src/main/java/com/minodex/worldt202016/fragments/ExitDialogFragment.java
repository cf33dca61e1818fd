/*
 * Builds the confirmation dialog for leaving the app: Exit ends the hosting activity, and Stay
 * closes only the dialog and leaves the activity as it was.
 */
package com.minodex.worldt202016.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.minodex.worldt202016.R;

/**
 * Asked on back from the home screen: Exit finishes the activity, Stay closes the dialog.
 */
public class ExitDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder gets the AppCompat dialog theme, so the dialog uses that style instead of
        // the activity's own theme.
        return new AlertDialog.Builder(getActivity(), R.style.Base_Theme_AppCompat_Dialog)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish ends the whole hosting activity, not just this dialog.
                        getActivity().finish();
                    }
                })
                .setNegativeButton("Stay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .create();
    }
}
