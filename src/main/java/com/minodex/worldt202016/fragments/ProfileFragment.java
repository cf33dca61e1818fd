package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.activities.MainActivity;

/**
 * Account screen: sign in, sign up or Facebook sign-in, each bound to MainActivity through
 * android:onClick in the layout.
 */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ((MainActivity) getActivity()).loadBannerAd();
        return view;
    }
}
