/*
 * Builds spinner rows from a names array and a parallel array of team keys, for both the closed
 * spinner and its drop-down list. getView uses the layout given to the constructor, while
 * getDropDownView always uses spinner_item_drop. Both go through createRow, which inflates a fresh
 * view on every call and does not reuse convertView.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.utilities.CommonMethods;

/**
 * Spinner of names, each with the flag of the team key at the same position in flags. Flags may be
 * shorter than items or empty; names without one show no flag.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] items;
    private String[] flags;
    private int layout;

    public SpinnerAdapter(Context context, int layout, String[] items, String[] flags) {
        super(context, layout, items);
        this.context = context;
        this.items = items;
        this.flags = flags;
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRow(layout, position, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createRow(R.layout.spinner_item_drop, position, parent);
    }

    /**
     * Each call inflates a new view, so a flag hidden with GONE never carries over into another
     * row. Example: with three items and two flags, positions 0 and 1 show drawables from
     * getFlagDrawable, and position 2 hides its image view.
     */
    private View createRow(int rowLayout, int position, ViewGroup parent) {
        // Both the constructor layout and spinner_item_drop must contain tvSpinnerItem and
        // ivSpinnerFlag, or the calls below fail on a null view.
        View view = CommonMethods.createView(context, rowLayout, parent);
        ((TextView) view.findViewById(R.id.tvSpinnerItem)).setText(items[position]);
        ImageView ivSpinnerFlag = (ImageView) view.findViewById(R.id.ivSpinnerFlag);
        if (position < flags.length) {
            ivSpinnerFlag.setImageResource(CommonMethods.getFlagDrawable(flags[position]));
        } else {
            ivSpinnerFlag.setVisibility(View.GONE);
        }
        return view;
    }
}
