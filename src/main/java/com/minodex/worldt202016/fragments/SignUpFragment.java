/*
 * Collects name, email, username, password, confirmation, country and an optional profile picture,
 * validates them in order and registers the user through UserHandler, with the picture saved as a
 * PNG file. The picture comes from the camera or the gallery via PictureOptionsDialog.
 * onActivityResult loads it into the crop view ivCenter and records its file in path, and the Crop
 * button copies the cropped image into the profile preview. The signUp listener handles the reply:
 * success stores the user and calls MainActivity.onSignIn, while failure shows the error. The back
 * key leads to ProfileFragment.
 */
package com.minodex.worldt202016.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;
import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;
import com.minodex.worldt202016.adaptors.ItemAdapter;
import com.minodex.worldt202016.business.handlers.UserHandler;
import com.minodex.worldt202016.business.objects.Comment;
import com.minodex.worldt202016.business.objects.ExpertComment;
import com.minodex.worldt202016.business.objects.Fixture;
import com.minodex.worldt202016.business.objects.Groups;
import com.minodex.worldt202016.business.objects.Highlight;
import com.minodex.worldt202016.business.objects.History;
import com.minodex.worldt202016.business.objects.News;
import com.minodex.worldt202016.business.objects.Settings;
import com.minodex.worldt202016.business.objects.Squads;
import com.minodex.worldt202016.business.objects.Stat;
import com.minodex.worldt202016.business.objects.User;
import com.minodex.worldt202016.utilities.CommonMethods;
import com.minodex.worldt202016.utilities.CommonObjects;
import com.minodex.worldt202016.utilities.Messages;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Sign up
 */

public class SignUpFragment extends Fragment {
    /**
     * onActivityResult uses these request codes to tell a camera result from a gallery pick.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1000;
    private static final int REQUEST_IMAGE_PICK = 1001;
    private EditText etName, etEmail, etUserName, etPassword, etConfirmPassword;
    private CropImageView ivCenter;
    private ImageView ivProfilePicture;
    private LinearLayout llCropView;
    private PictureOptionsDialog pictureOptionsDialog;
    private Spinner spnrContry;
    /**
     * Stays empty until a spinner entry other than the first is chosen, and validation refuses to
     * register while it is empty.
     */
    private String country = "";
    /**
     * Holds the file of the last captured or picked picture. Empty means none was chosen, and
     * sign-up then saves the placeholder drawable instead.
     */
    private String path = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        init(view);
        CommonMethods.setupUI(view, getActivity());
        return view;
    }
    private void init(View v) {
        // The notifier is set here and again right before registerUser, so the reply to the
        // registration request reaches signUp.
        UserHandler.setUserHandlerNotifier(signUp);
        llCropView = (LinearLayout) v.findViewById(R.id.llCropView);
        etName = (EditText) v.findViewById(R.id.etName);
        etEmail = (EditText) v.findViewById(R.id.etEmail);
        etPassword = (EditText) v.findViewById(R.id.etPassword);
        etUserName = (EditText) v.findViewById(R.id.etUserName);
        etConfirmPassword = (EditText) v.findViewById(R.id.etConfirmPassword);
        ivCenter = (CropImageView) v.findViewById(R.id.ivCenter);
        // The transparent frame and guide colours keep the crop overlay lines from being drawn
        // over the picture.
        ivCenter.setScaleType(ImageView.ScaleType.CENTER);
        ivCenter.setFrameColor(Color.TRANSPARENT);
        ivCenter.setGuideColor(Color.TRANSPARENT);
        ivProfilePicture = (ImageView) v.findViewById(R.id.imgProfilePic);
        ivProfilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. Each option starts its activity and then
                // dismisses the dialog, and the result returns to onActivityResult with the
                // matching request code.
                pictureOptionsDialog = new PictureOptionsDialog();
                pictureOptionsDialog.setTakePictureBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                        pictureOptionsDialog.dismiss();
                    }
                });
                pictureOptionsDialog.setChoosePicBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_IMAGE_PICK);
                        pictureOptionsDialog.dismiss();
                    }
                });
                FragmentManager fm = getActivity().getSupportFragmentManager();
                pictureOptionsDialog.show(fm, "Picture Dialog");
            }
        });

        Button btnSignUp = (Button) v.findViewById(R.id.btnSignUp);
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonMethods.isNetworkAvailable(getActivity())) {
                    // Checks run top to bottom and the first failure shows its toast and ends the
                    // click; for example, an empty name together with a bad email reports only the
                    // name. Email format is judged by CommonMethods.isEmailValid, the other fields
                    // only by being non-empty, and the confirmation must equal the password
                    // exactly.
                    if (etName.getText().toString().equals("")){
                        CommonMethods.showToast(getActivity(), Messages.INVALID_NAME, Toast.LENGTH_SHORT);
                    }
                    else if (!CommonMethods.isEmailValid(etEmail.getText().toString())) {
                        CommonMethods.showToast(getActivity(), Messages.INVALID_EMAIL, Toast.LENGTH_SHORT);
                    }
                    else if (etUserName.getText().toString().equals("")){
                        CommonMethods.showToast(getActivity(), Messages.INVALID_USERNAME, Toast.LENGTH_SHORT);
                    }
                    else if (etPassword.getText().toString().equals("")){
                        CommonMethods.showToast(getActivity(), Messages.INVALID_PASSWORD, Toast.LENGTH_SHORT);
                    }
                    else if (etConfirmPassword.getText().toString().equals("")){
                        CommonMethods.showToast(getActivity(), Messages.INVALID_CONFIRM_PASSWORD, Toast.LENGTH_SHORT);
                    }
                    else if (!etConfirmPassword.getText().toString().equals(etPassword.getText().toString())){
                        CommonMethods.showToast(getActivity(), Messages.PASSWORD_NOT_MATCH, Toast.LENGTH_SHORT);
                    }else if(country.equals("")){
                        CommonMethods.showToast(getActivity(),Messages.PLEASE_SELECT_COUNTRY,Toast.LENGTH_SHORT);
                    }
                    else{
                        File profileImageFile;
                        // With no picture chosen, the placeholder drawable is written out.
                        // Otherwise the crop is read from ivCenter at this moment, not from the
                        // preview set when Crop was pressed.
                        if (path.equals("")){
                            Bitmap profilePlaceHolder = BitmapFactory.decodeResource(getActivity().getResources(),
                                    R.drawable.profile_slit);
                            // getImagePath always writes to the same Profile_Image.png, so each
                            // call replaces the file written by the previous one, including a
                            // saved camera photo.
                            profileImageFile = new File(getImagePath(profilePlaceHolder));
                        }else {
                            profileImageFile = new File(getImagePath(ivCenter.getCroppedBitmap()));
                        }
                        // A picture that could not be written stops the sign-up.
                        if (profileImageFile.getPath().isEmpty()) {
                            CommonMethods.showToast(getActivity(), "Failed to save the profile picture", Toast.LENGTH_SHORT);
                            return;
                        }
                        // The progress dialog stays up until signUp receives the reply.
                        CommonMethods.showProgressDialog(getActivity());
                        CommonMethods.hideSoftKeyboard(etEmail,getActivity());
                        CommonMethods.hideSoftKeyboard(etUserName,getActivity());
                        CommonMethods.hideSoftKeyboard(etPassword,getActivity());
                        UserHandler.setUserHandlerNotifier(signUp);
                        // The country is sent as the text of the chosen entry, not as its spinner
                        // position.
                        UserHandler.registerUser(getActivity(), profileImageFile,
                                etEmail.getText().toString(),
                                etUserName.getText().toString(),
                                etName.getText().toString(),
                                etPassword.getText().toString(),country);
                    }
                } else {
                    CommonMethods.showToast(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT);
                }
            }
        });

        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the crop panel. path keeps the loaded picture, so sign-up
                // still saves a crop of it.
                llCropView.setVisibility(View.GONE);
            }
        });

        Button btnCrop = (Button) v.findViewById(R.id.btnCrop);
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCropView.setVisibility(View.GONE);
                // This shows the crop in the profile preview only; the file sent at sign-up is cut
                // again from ivCenter when the form is submitted.
                ivProfilePicture.setImageBitmap(ivCenter.getCroppedBitmap());
            }
        });
        spnrContry = (Spinner) v.findViewById(R.id.spnrContry);
        // The same countries array feeds the adapter and the selection lookup, so each position
        // maps straight to its text.
        final ItemAdapter itemAdapter = new ItemAdapter(getActivity(),
                R.layout.list_item_spinner,
                getActivity().getResources().getStringArray(R.array.countries));
        itemAdapter.setDropDownViewResource(R.layout.list_item_spinner);
        spnrContry.setAdapter(itemAdapter);

        spnrContry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no choice, so choosing it clears country. Any other
                // position, say 5, sets country to countries[5].
                if (position==0){
                    country="";
                }else {
                    country= getActivity().getResources().getStringArray(R.array.countries)[position];
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Only OnGetUserInfo acts. The other callbacks are required by GetUserInfo and left empty,
     * since registration is the only request this listener serves.
     */
    private UserHandler.GetUserInfo signUp = new UserHandler.GetUserInfo() {
        @Override
        public void OnGetUserInfo(boolean error, String errorMsg, User user) {
            // A reply that comes after the screen has closed is dropped.
            if (getActivity() == null) return;
            // On error the dialog is hidden before the toast; on success onSuccessSignUp hides it.
            if (!error) {
                onSuccessSignUp(user);
            } else {
                CommonMethods.hideProgressDialog();
                CommonMethods.showToast(getActivity(), errorMsg, Toast.LENGTH_SHORT);
            }
            CommonMethods.hideProgressDialog();
        }
        @Override
        public void onGetFixturesMainEvent(boolean error, String errorMsg, ArrayList<Fixture> fixtureArrayList) {

        }
        @Override
        public void onGetSquads(boolean error, String errorMsg, ArrayList<Squads> squadsArrayList) {

        }
        @Override
        public void onGetNews(boolean error, String errorMsg, ArrayList<News> newsArrayList) {

        }


        @Override
        public void onGetGroupsMainEvent(boolean error, String errorMsg, ArrayList<Groups> groupsList) {

        }
        @Override
        public void onGetFixturesMainEventSearch(boolean error, String errorMsg, ArrayList<Fixture> fixtureArrayList) {

        }
        @Override
        public void onGetHighlights(boolean error, String errorMsg, ArrayList<Highlight> highlightsList) {

        }

        @Override
        public void onGetGroupsQualifiers(boolean error, String errorMsg, ArrayList<Groups> groupsList) {
        }

        @Override
        public void onGetComments(boolean error, String errorMsg, ArrayList<Comment> commentsList) {

        }

        @Override
        public void onGetStats(boolean error, String errorMsg, ArrayList<Stat> statArrayList) {

        }

        @Override
        public void onGetFixturesQualifiers(boolean error, String errorMsg, ArrayList<Fixture> fixtureArrayList) {
            
        }


        @Override
        public void onGetHistory(boolean error, String errorMsg, ArrayList<History> historyArrayList) {
        }
        @Override
        public void onGetSettings(boolean error, String errorMsg, Settings settings) {
            
        }

        @Override
        public void onGetExpertComments(boolean error, String errorMsg, ArrayList<ExpertComment> expertCommentsList) {

        }
    };
    /**
     * Stores the new user in CommonObjects before MainActivity.onSignIn runs, so a freshly
     * registered user is treated as signed in.
     */
    public void onSuccessSignUp(User nUser){
        CommonMethods.showToast(getActivity(), "Registered successfully", Toast.LENGTH_SHORT);
        CommonObjects.setUser(nUser);
        CommonMethods.hideProgressDialog();
        ((MainActivity)getActivity()).onSignIn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera, given no output location, returns its photo as a bitmap in the "data" extra,
        // which is written to a file; a picked picture comes as the result's URI. Any result other
        // than RESULT_OK leaves the crop panel hidden and path unchanged.
        if (resultCode == Activity.RESULT_OK){
            llCropView.setVisibility(View.VISIBLE);
            // Either branch ends with a file on disk, and setImage then loads that file into the
            // crop view.
            path = requestCode == REQUEST_IMAGE_CAPTURE ? getImagePath((Bitmap) data.getExtras().get("data"))
                    : CommonMethods.getRealPathFromURI(data.getData(), getActivity());
            CommonMethods.setImage(ivCenter, path, new Point(720,1280),
                    false, 0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and focused, or its key listener would never see the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Releasing back opens ProfileFragment and consumes the event; every other key
                // returns false.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if (keyCode == KeyEvent.KEYCODE_BACK ) {
                        ((MainActivity)getActivity()).changeFragment(new ProfileFragment());
                        return true;
                    }
                }
                return false;
            }
        } );
    }

    // Writes the bitmap as a PNG to the app's external folder; returns "" if writing fails
    private String getImagePath(Bitmap image) {
        String path = "";
        // The folder is named app_name and sits under Android/data/<package> on external storage.
        // mkdirs creates any missing parents and does nothing when they already exist.
        File dir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/" +
                getActivity().getPackageName(),
                getActivity().getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, "Profile_Image" + ".png");
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            path = file.getAbsolutePath();
        } catch (Exception e){}
        return path;
    }

}
