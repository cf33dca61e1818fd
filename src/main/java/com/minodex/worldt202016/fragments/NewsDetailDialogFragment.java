/*
 * Shows one News item in a dialog with no title bar: onCreate sets the style, then onCreateView
 * reads the News from the arguments and copies its fields into the layout's views. The caller must
 * put the News as a Parcelable under "NEWS_ACTIVITY_KEY" before the dialog is shown.
 */
package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.News;
import com.minodex.worldt202016.image.SmartImageView;

/**
 * Shows the News passed in argument "NEWS_ACTIVITY_KEY": title, date, picture and description.
 */
public class NewsDetailDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate;
        // STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached, because the DialogFragment adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.dialog_news_detail, container, false);
        // SmartImageView fetches the picture in the background; it skips a null or empty URL and
        // keeps the current picture until a download succeeds.
        News news = (News) getArguments().getParcelable("NEWS_ACTIVITY_KEY");
        ((TextView) view.findViewById(R.id.tvNewsDetailTitle)).setText(news.getTitle());
        ((TextView) view.findViewById(R.id.tvNewsDetailDate)).setText(news.getDate());
        ((TextView) view.findViewById(R.id.tvNewsDetailDescription)).setText(news.getDescription());
        ((SmartImageView) view.findViewById(R.id.ivNewsDetailPicture)).setImageUrl(news.getImage());
        // The close button only dismisses the dialog.
        view.findViewById(R.id.btnNewsDetailClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
