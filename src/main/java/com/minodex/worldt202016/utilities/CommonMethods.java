package com.minodex.worldt202016.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.minodex.worldt202016.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by every screen: toasts, the progress dialog, fragment switching,
 * preferences, dates, flags, images and the keyboard.
 */
public class CommonMethods {
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
    /**
     * The one progress dialog on screen, so hideProgressDialog can close it from anywhere.
     */
    private static ProgressDialog progressDialog;

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Replaces a dialog that is still showing, so at most one is open.
     */
    public static void showProgressDialog(Context context) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Replaces the content of frame with fragment; context must be a FragmentActivity. Zero
     * animations mean none.
     */
    public static void callFragment(Fragment fragment, int frame, int enterAnim, int exitAnim, Context context) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        if (enterAnim != 0 || exitAnim != 0)
            transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.replace(frame, fragment).commit();
    }

    public static void callAnActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    /**
     * Sizes a ListView to the total height of all its rows, so it can sit inside a ScrollView.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        setListViewHeightBasedOnItems(listView, 0);
    }

    /**
     * Same as setListViewHeightBasedOnChildren, with extra pixels added to the height.
     */
    public static void setListViewHeightBasedOnItems(ListView listView, int extraHeight) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        int height = extraHeight;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static void hideSoftKeyboard(EditText editText, Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Makes a touch on any view of the tree other than an input field hide the keyboard.
     */
    public static void setupUI(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    View focus = activity.getCurrentFocus();
                    if (focus != null)
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                setupUI(((ViewGroup) view).getChildAt(i), activity);
        }
    }

    /**
     * Opens the store app on the package's page, or the web store when no store app is installed.
     */
    public static void openAppInStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName)));
        }
    }

    /**
     * Downloads the picture with Ion through the shared context; the callback runs on the main
     * thread.
     */
    public static void loadBitmapFromUrl(String url, FutureCallback<Bitmap> callback) {
        Ion.with(CommonObjects.getContext()).load(url).asBitmap().setCallback(callback);
    }

    public static String getStringPreference(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setStringPreference(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void threadSleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag of a cricket-feed team key such as "ind"; flag_holder for any other key.
     */
    public static int getFlagDrawable(String teamKey) {
        switch (String.valueOf(teamKey)) {
            case "wi": return R.drawable.flag_wi;
            case "eng": return R.drawable.flag_eng;
            case "rsa": return R.drawable.flag_rsa;
            case "sl": return R.drawable.flag_sl;
            case "afg": return R.drawable.flag_afg;
            case "ind": return R.drawable.flag_ind;
            case "pak": return R.drawable.flag_pak;
            case "nz": return R.drawable.flag_nz;
            case "aus": return R.drawable.flag_aus;
            case "ban": return R.drawable.flag_ban;
            case "ned": return R.drawable.flag_ned;
            case "ire": return R.drawable.flag_ire;
            case "oman": return R.drawable.flag_oman;
            case "zim": return R.drawable.flag_zim;
            case "sco": return R.drawable.flag_sco;
            case "hk": return R.drawable.flag_hk;
            default: return R.drawable.flag_holder;
        }
    }

    /**
     * Team "a" of a card is team 1.
     */
    public static Boolean isBattingTeam1(String battingTeam) {
        return "a".equals(battingTeam);
    }

    /**
     * Header text for a live card's innings: "1", "2" or "superover"; anything else is returned
     * as it is.
     */
    public static String getInningsString(String innings) {
        switch (String.valueOf(innings)) {
            case "1": return "1st Innings";
            case "2": return "2nd Innings";
            case "superover": return "Super Over";
            default: return innings;
        }
    }

    /**
     * "2016-03-15T14:00+00:00" (seconds optional) becomes the local date, e.g. "15 Mar 2016".
     */
    public static String getFormattedDate(String iso) {
        Date date = parseIso(iso);
        return date == null ? iso : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
    }

    /**
     * The local time of an ISO date, e.g. "07:30 PM".
     */
    public static String getFormattedTime(String iso) {
        Date date = parseIso(iso);
        return date == null ? iso : new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
    }

    private static Date parseIso(String iso) {
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(iso);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * A UTC "yyyy-MM-dd HH:mm:ss" in the device's time zone, in the same form; text that does not
     * parse is returned unchanged.
     */
    public static String getDateInLocal(String utcDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(utcDate);
            format.setTimeZone(TimeZone.getDefault());
            return format.format(date);
        } catch (Exception e) {
            return utcDate;
        }
    }

    /**
     * Short month name of 1-12, e.g. 3 gives "Mar"; "" outside that range.
     */
    public static String getMonth(int month) {
        return month >= 1 && month <= 12 ? new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month - 1] : "";
    }

    public static View createView(Context context, int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The file path behind a picked content Uri, or the Uri's own path when the provider has none.
     */
    public static String getRealPathFromURI(Uri uri, Activity activity) {
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            cursor.close();
        }
        return path != null ? path : uri.getPath();
    }

    /**
     * Decodes the picture at path scaled down to fit max, turned by degrees when rotate is set,
     * into the crop view.
     */
    public static void setImage(CropImageView cropImageView, String path, Point max, boolean rotate, int degrees) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > max.x || options.outHeight / sample > max.y)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && rotate) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        cropImageView.setImageBitmap(bitmap);
    }

    public static String getAppUrl(Context context) {
        return STORE_URL + context.getPackageName();
    }
}
