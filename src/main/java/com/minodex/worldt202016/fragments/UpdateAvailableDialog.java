/*
 * Offers an update with two buttons: Update sends the user to this app's store page, and Later
 * closes the dialog.
 */
package com.minodex.worldt202016.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.utilities.CommonMethods;

/**
 * Tells that a newer version exists. Update opens the store page of this app, Later closes.
 */
public class UpdateAvailableDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message reads the app's name from the string resources, so it follows whatever name
        // the resources give.
        return new AlertDialog.Builder(getActivity(), R.style.Base_Theme_AppCompat_Dialog)
                .setTitle("Update available")
                .setMessage("A newer version of " + getString(R.string.app_name) + " is available.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // openAppInStore first tries the store app's market link for this package.
                        // If no app can handle that link, it opens the web store page instead. The
                        // package name comes from the activity, so the link points at this app.
                        CommonMethods.openAppInStore(getActivity(), getActivity().getPackageName());
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .create();
    }
}
