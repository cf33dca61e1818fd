package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.minodex.worldt202016.R;

/**
 * Plain text rows for lists and spinners. The given layout, and any drop-down layout set later,
 * must hold a TextView with id tvItem.
 */
public class ItemAdapter extends ArrayAdapter<String> {

    public ItemAdapter(Context context, int layout, String[] items) {
        super(context, layout, R.id.tvItem, items);
    }
}
