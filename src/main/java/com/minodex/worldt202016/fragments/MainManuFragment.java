package com.minodex.worldt202016.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.worldt202016.R;

/**
 * Home menu. Its buttons call MainActivity's click handlers through android:onClick in the layout.
 */
public class MainManuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_manu, container, false);
    }
}
