/*
 * Builds a dialog with take-picture, choose-picture and cancel buttons from a custom layout. The
 * first two run the listeners a caller supplies through the setters, and cancel just dismisses.
 */
package com.minodex.worldt202016.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.minodex.worldt202016.R;

public class PictureOptionsDialog extends DialogFragment {

    private View.OnClickListener choosePicBtn;
    private View.OnClickListener takePictureBtn;

    private View customView;
    private AlertDialog dialog;

    public PictureOptionsDialog() {

    }

    /**
     * Must be called before the dialog is created, because onCreateDialog reads the field once; an
     * unset listener leaves that button without an action.
     */
    public void setChoosePicBtn(View.OnClickListener choosePicBtn) {
        this.choosePicBtn = choosePicBtn;
    }

    public void setTakePictureBtn(View.OnClickListener takePictureBtn) {
        this.takePictureBtn = takePictureBtn;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, because AlertDialog.Builder.setView attaches the view itself.
        customView = getActivity().getLayoutInflater().inflate(R.layout.dialog_picture_options_fragment, null);

        dialog = new AlertDialog.Builder(getActivity(), R.style.Base_Theme_AppCompat_Dialog)
                .setView(customView)
                .create();

        Button takePictureButton = (Button) customView.findViewById(R.id.takePictureBtn);
        takePictureButton.setOnClickListener(takePictureBtn);

        Button choosePicButton = (Button) customView.findViewById(R.id.choosePicBtn);
        choosePicButton.setOnClickListener(choosePicBtn);

        Button cancelButton = (Button) customView.findViewById(R.id.cancelBtn);
        // Cancel needs no caller listener; it only closes the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }
}
