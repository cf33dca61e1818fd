/*
 * Holds one bowler's figures as strings, the row data that CustomBowlingAdapter binds into its
 * list; values are shown as given, with no parsing or formatting.
 */
package com.minodex.worldt202016.adaptors;

public class BowlingItem {
    String BowlerName;
    String BowlerRuns;
    String BowlerOvers;
    String BowlerWickets;
    /**
     * Not set by the constructor, so it stays null unless setBowlerExtras is called.
     */
    String BowlerExtras;
    String BowlerEconomy;

    public String getBowlerName() {
        return BowlerName;
    }

    public void setBowlerName(String bowlerName) {
        BowlerName = bowlerName;
    }

    public String getBowlerRuns() {
        return BowlerRuns;
    }

    public void setBowlerRuns(String bowlerRuns) {
        BowlerRuns = bowlerRuns;
    }

    public String getBowlerOvers() {
        return BowlerOvers;
    }

    public void setBowlerOvers(String bowlerOvers) {
        BowlerOvers = bowlerOvers;
    }

    public String getBowlerWickets() {
        return BowlerWickets;
    }

    public void setBowlerWickets(String bowlerWickets) {
        BowlerWickets = bowlerWickets;
    }

    public String getBowlerExtras() {
        return BowlerExtras;
    }

    public void setBowlerExtras(String bowlerExtras) {
        BowlerExtras = bowlerExtras;
    }

    public String getBowlerEconomy() {
        return BowlerEconomy;
    }

    public void setBowlerEconomy(String bowlerEconomy) {
        BowlerEconomy = bowlerEconomy;
    }

    /**
     * Takes the five other figures in the order name, runs, overs, wickets, economy; any of them
     * may be null, which the adapter shows as a blank field.
     */
    public BowlingItem(String Name, String runs, String overs,String wickets,String economy)
    {
        BowlerName=Name;
        BowlerRuns=runs;
        BowlerOvers=overs;
        BowlerWickets=wickets;
        BowlerEconomy=economy;
    }

}
