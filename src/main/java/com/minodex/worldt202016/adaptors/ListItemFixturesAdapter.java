/*
 * Binds Fixture objects to rows inflated from listitem_fixture_test. getView joins each fixture's
 * date and match time and converts the result with CommonMethods.getDateInLocal. It splits the
 * local value into the day of the month, a month label from CommonMethods.getMonth, and an
 * hour:minute time. When there is no result, the venue text is shown in the result line instead.
 * Both team flags get a placeholder bitmap before their URLs are handed to the SmartImageViews.
 */
package com.minodex.worldt202016.adaptors;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minodex.worldt202016.R;
import com.minodex.worldt202016.business.objects.Fixture;
import com.minodex.worldt202016.image.SmartImageView;
import com.minodex.worldt202016.utilities.CommonMethods;

import java.util.ArrayList;

public class ListItemFixturesAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Fixture> fixtureArrayList;
    private LayoutInflater inflater;

    public ListItemFixturesAdapter(Context c, ArrayList<Fixture> fixtureArrayList) {
        context = c;
        this.fixtureArrayList = fixtureArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fixtureArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return fixtureArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_fixture_test, null);
        TextView matchDescriptionTV = (TextView) convertView.findViewById(R.id.match_description_tv);
        TextView dateTV = (TextView) convertView.findViewById(R.id.date_tv);
        TextView timeTV = (TextView) convertView.findViewById(R.id.time_tv);
        TextView teamOneNameTV = (TextView) convertView.findViewById(R.id.teamOneTV);
        TextView teamTwoNameTV = (TextView) convertView.findViewById(R.id.teamTwoTV);
        TextView venueTV = (TextView) convertView.findViewById(R.id.Venue_tv);
        TextView resultTV = (TextView) convertView.findViewById(R.id.result_tv);
        TextView tvSimpleDate = (TextView) convertView.findViewById(R.id.tvSimpleDate);

        Fixture fixture = fixtureArrayList.get(position);
        matchDescriptionTV.setText(fixture.getMatch_number());

        // The date and the match time are joined with a single space, so the converter gets one
        // timestamp string and returns the same two-part shape.
        String dateTime = CommonMethods.getDateInLocal(fixture.getDate() + " " + fixture.getMatch_time());
        String[] date = dateTime.split(" ");
        // Example: "2016-03-15 19:30:00" splits into date[0] "2016-03-15" and then into year,
        // month and day, which gives the day "15" and getMonth(3). A month part that is not a
        // number makes Integer.valueOf throw NumberFormatException, which is not caught here.
        if (date.length == 2) {
            String[] dateNew = date[0].split("-");
            if (dateNew.length == 3) {
                tvSimpleDate.setText(dateNew[2]);
                dateTV.setText(CommonMethods.getMonth(Integer.valueOf(dateNew[1])));
            } else {
                tvSimpleDate.setText("");
                dateTV.setText("");
            }
        } else {
            tvSimpleDate.setText("");
            dateTV.setText("");
        }

        // The same split is reused for the time. Seconds are dropped, so "19:30:00" shows as
        // "19:30", and any time without exactly three parts shows blank.
        if (date.length == 2) {
            String[] time = date[1].split(":");
            if (time.length == 3) {
                timeTV.setText(time[0] + ":" + time[1]);
            } else {
                timeTV.setText("");
            }
        } else {
            timeTV.setText("");
        }

        teamOneNameTV.setText(fixture.getTeam_one_name());
        teamTwoNameTV.setText(fixture.getTeam_two_name());
        venueTV.setText(fixture.getVenue());
        resultTV.setText(fixture.getResult());
        // Without a result, the venue is shown in the result line instead
        if (resultTV.getText().toString().equals("")) {
            resultTV.setText(venueTV.getText().toString());
            // The venue is cleared so that the same text does not appear twice in the row.
            venueTV.setText("");
        }

        SmartImageView teamOneImageView = (SmartImageView) convertView.findViewById(R.id.teamOneImageView);
        // The placeholder is decoded from resources on every call. It is set before the URL, so a
        // recycled row starts from the placeholder and not from the earlier fixture's flag.
        teamOneImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_holder));

        SmartImageView teamTwoImageView = (SmartImageView) convertView.findViewById(R.id.teamTwoImageView);
        teamTwoImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_holder));

        teamOneImageView.setImageUrl(fixture.getTeam_one_flag());
        teamTwoImageView.setImageUrl(fixture.getTeam_two_flag());

        return convertView;
    }
}
