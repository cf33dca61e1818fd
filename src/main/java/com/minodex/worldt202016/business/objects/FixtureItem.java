/*
 * Row data for a fixture list: two drawable resource ids for the flags, plus preformatted date,
 * time and venue text. All are stored as given and read back through getters.
 */
package com.minodex.worldt202016.business.objects;

/**
 * Row data for one fixture: both teams' flag drawables with the date, time and venue text.
 */
public class FixtureItem {
    /**
     * Drawable resource ids, unlike the flag strings kept in Fixture.
     */
    int ImageTeamA;
    int ImageTeamB;
    String FixtureDate;
    String FixtureTime;
    String FixtureVenue;

    public FixtureItem(int imageTeamA, int imageTeamB, String date, String time, String venue) {
        ImageTeamA = imageTeamA;
        ImageTeamB = imageTeamB;
        FixtureDate = date;
        FixtureTime = time;
        FixtureVenue = venue;
    }

    public int getImageTeamA() {
        return ImageTeamA;
    }

    public int getImageTeamB() {
        return ImageTeamB;
    }

    public String getFixtureDate() {
        return FixtureDate;
    }

    public String getFixtureTime() {
        return FixtureTime;
    }

    public String getFixtureVenue() {
        return FixtureVenue;
    }
}
