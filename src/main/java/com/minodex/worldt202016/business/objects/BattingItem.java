/*
 * Holds one batsman's scorecard row as its caller built it. Values are stored as given and read
 * back through getters. The fields are package-private, so other classes in this package can also
 * read them directly.
 */
package com.minodex.worldt202016.business.objects;

/**
 * Row data for one batsman in a scorecard list. All figures are kept as display strings, not
 * numbers.
 */
public class BattingItem {
    String BatsmanName;
    String BatsmanDots;
    String BatsmanFours;
    String BatsmanSixes;
    String BatsmanRuns;
    String BatsmanBalls;
    String BatsmanStrikeRate;
    /**
     * Boxed, so it may be null. A reader should compare it with Boolean.TRUE rather than unbox it.
     */
    Boolean BatsmanisDismissed;
    /**
     * Text of how the batsman got out. It is stored as given, with no check against the dismissed
     * flag.
     */
    String BatsmanDismissal;

    /**
     * Arguments follow the field order and are stored without checks, so a swapped pair such as
     * runs and balls is not caught here.
     */
    public BattingItem(String name, String dots, String fours, String sixes, String runs, String balls,
                       String strikeRate, Boolean isDismissed, String dismissal) {
        BatsmanName = name;
        BatsmanDots = dots;
        BatsmanFours = fours;
        BatsmanSixes = sixes;
        BatsmanRuns = runs;
        BatsmanBalls = balls;
        BatsmanStrikeRate = strikeRate;
        BatsmanisDismissed = isDismissed;
        BatsmanDismissal = dismissal;
    }

    public String getBatsmanName() {
        return BatsmanName;
    }

    public String getBatsmanFours() {
        return BatsmanFours;
    }

    public String getBatsmanSixes() {
        return BatsmanSixes;
    }

    public String getBatsmanRuns() {
        return BatsmanRuns;
    }

    public String getBatsmanBalls() {
        return BatsmanBalls;
    }

    public String getBatsmanStrikeRate() {
        return BatsmanStrikeRate;
    }

    public Boolean getBatsmanisDismissed() {
        return BatsmanisDismissed;
    }

    public String getBatsmanDismissal() {
        return BatsmanDismissal;
    }
}
