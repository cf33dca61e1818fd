package com.minodex.worldt202016.business.objects;

/**
 * Class to setup match fixture live score card object
 */
public class LiveScoreItem {


    /**
     * Cards current score
     */
    String LiveScoreCurrentScore;
    /**
     * Cards current description
     */
    String LiveScoreDesc;
    /**
     * Cards innings for particular team
     */
    String LiveScoreInnings;
    /**
     * Cards Bating Strike Player
     */
    String LiveScoreBatsmanStriker;
    /**
     * Cards Bating Non Strike Player
     */
    String LiveScoreBatsmanNonStriker;
    /**
     * Cards Bowling Strike Player
     */
    String LiveScoreStrikeBowler;
    /**
     * Flag for Team A
     */
    int LiveScoreImageTeam1;
    /**
     * Flag for Team B
     */
    int LiveScoreImageTeam2;
    /**
     * Length of player name
     */
    int LiveScorePlayernameLength;
    /**
     * Flag to indicate whether team 1 is batting
     */
    Boolean LiveScoreTeam1isBatting;
    /**
     * Card unique key for particular match
     */
    String LiveScoreCardNumber;
    /**
     * to pass match status according to card number
     */
    String LiveScoreCardKey;
    /**
     * to pas match status according to match Id
     */
    String LiveScoreMatchStatus;
    /**
     * Match Batting Score for Team A
     */
    String LiveScoreBattingScoreTeamA;
    /**
     * Match Batting Score for Team B
     */
    String LiveScoreBattingScoreTeamB;
    /**
     * Strike Bowler Economy
     */
    String LiveScoreStrikeBowlerEconomy;
    /**
     * Strike Bowler Runs Given
     */
    String LiveScoreStrikeBowlerRuns;
    /**
     * Strike Bowler Overs Bowled
     */
    String LiveScoreStrikeBowlerOvers;
    /**
     * Strike Bowler Wickets Taken In match
     */
    String LiveScoreStrikeBowlerWickets;
    /**
     * Strike Bowler name
     */
    String LiveScoreStrikeBowlerName;
    /**
     * Toss Description of Match
     */
    String LiveScoreTossDesc;
    /**
     * Current Overs going on
     */
    String LiveScoreCurrentOvers;

    /**
     * Parameterised Constructor to set live match parameters
     *
     * @param liveScoreCurrentScore     Current Score for particular Team
     * @param liveScoreDesc             Current Desc for particular Team with overs bowled
     * @param liveScoreInnings          Current Inning is live
     * @param liveScoreBatsmanStriker   Strike Batting Player name
     * @param liveScoreBatsmanNonStriker Non Strike Batting Player name
     * @param liveScoreStrikeBowler      Strike Bowler name
     * @param liveScoreImageTeam1        Flag for Team A
     * @param liveScoreImageTeam2        Flag for Team B
     * @param liveScorePlayernameLength  Length of player name
     * @param liveScoreTeam1isBatting   flag to indicate whetrher team 1 is on bat or not
     * @param liveScoreCardNumber       Match Id
     * @param liveScoreMatchStatus      Current Match Status
     */
    public LiveScoreItem(String liveScoreCurrentScore, String liveScoreDesc, String liveScoreInnings,
                         String liveScoreBatsmanStriker, String liveScoreBatsmanNonStriker,
                         String liveScoreStrikeBowler, int liveScoreImageTeam1, int liveScoreImageTeam2,
                         Boolean liveScoreTeam1isBatting, int liveScorePlayernameLength, String liveScoreCardNumber,
                         String liveScoreMatchStatus) {
        // Callers must pass the batting flag before the player name length, which is the order of
        // the signature. Twelve fields are set here. The card key, both batting scores, the bowler
        // statistics, the toss text and the current overs are not, and stay null until their
        // setters run.
        LiveScoreCurrentScore = liveScoreCurrentScore;
        LiveScoreDesc = liveScoreDesc;
        LiveScoreInnings = liveScoreInnings;
        LiveScoreBatsmanStriker = liveScoreBatsmanStriker;
        LiveScoreBatsmanNonStriker = liveScoreBatsmanNonStriker;
        LiveScoreStrikeBowler = liveScoreStrikeBowler;
        // Both team images are plain ints, so no null is possible here. An int field that is never
        // assigned would read as 0.
        LiveScoreImageTeam1 = liveScoreImageTeam1;
        LiveScoreImageTeam2 = liveScoreImageTeam2;
        LiveScorePlayernameLength = liveScorePlayernameLength;
        // This is a Boolean object, so a null argument is stored as is. Unboxing it into a boolean
        // later would throw NullPointerException.
        LiveScoreTeam1isBatting = liveScoreTeam1isBatting;
        // The constructor stores its match identifier as the card number. LiveScoreCardKey is a
        // separate field that only setLiveScoreCardKey fills.
        LiveScoreCardNumber = liveScoreCardNumber;
        LiveScoreMatchStatus = liveScoreMatchStatus;
    }



    /**
     * Gets Match Batting Score for Team A
     *
     * @return LiveScoreBattingScoreTeamA
     */
    public String getLiveScoreBattingScoreTeamA() {
        // The constructor never sets this, so it is null until setLiveScoreBattingScoreTeamA has
        // been called.
        return LiveScoreBattingScoreTeamA;
    }

    /**
     * Sets Match Batting Score for Team A
     *
     * @param liveScoreBattingScoreTeamA Match Batting Score for Team A
     */
    public void setLiveScoreBattingScoreTeamA(String liveScoreBattingScoreTeamA) {
        LiveScoreBattingScoreTeamA = liveScoreBattingScoreTeamA;
    }

    /**
     * Gets Match Batting Score for Team B
     *
     * @return LiveScoreBattingScoreTeamB
     */
    public String getLiveScoreBattingScoreTeamB() {
        // Like Team A's score, this is null until its setter runs, because the constructor does
        // not take it.
        return LiveScoreBattingScoreTeamB;
    }

    /**
     * Sets Match Batting Score for Team B
     *
     * @param liveScoreBattingScoreTeamB Match Batting Score for Team B
     */
    public void setLiveScoreBattingScoreTeamB(String liveScoreBattingScoreTeamB) {
        LiveScoreBattingScoreTeamB = liveScoreBattingScoreTeamB;
    }

    /**
     * Match Status According to Card Key
     * @return LiveScoreCardKey Match Status According to Key
     */
    public String getLiveScoreCardKey() {
        // Null for every object built by the constructor until setLiveScoreCardKey is called.
        // Setting the card number does not change it.
        return LiveScoreCardKey;
    }

    /**
     * Sets Match Status According to Key
     * @param liveScoreCardKey Match Status According to Key
     */
    public void setLiveScoreCardKey(String liveScoreCardKey) {
        LiveScoreCardKey = liveScoreCardKey;
    }

    /**
     * Gets Cards key in list of all matches
     *
     * @return LiveScoreCardNumber for all fixture card
     */
    public String getLiveScoreCardNumber() {
        // The value passed to the constructor, or the last value given to setLiveScoreCardNumber.
        // It is independent of the card key.
        return LiveScoreCardNumber;
    }

    /**
     * Sets Cards key in list of all matches
     *
     * @param liveScoreCardNumber for all fixture card
     */
    public void setLiveScoreCardNumber(String liveScoreCardNumber) {
        LiveScoreCardNumber = liveScoreCardNumber;
    }

    /**
     * Gets Current Score for particular Team
     *
     * @return LiveScoreCurrentScore Current Score for particular Team
     */
    public String getLiveScoreCurrentScore() {
        // Stored as text exactly as received. No parsing or formatting happens here, so a
        // malformed score is kept as given.
        return LiveScoreCurrentScore;
    }

    /**
     * Sets Current Score for particular Team
     *
     * @param liveScoreCurrentScore Current Score for particular Team
     */
    public void setLiveScoreCurrentScore(String liveScoreCurrentScore) {
        LiveScoreCurrentScore = liveScoreCurrentScore;
    }

    /**
     * Gets Current Desc for particular Team with overs bowled
     *
     * @return getLiveScoreDesc Current Desc for particular Team with overs bowled
     */
    public String getLiveScoreDesc() {
        return LiveScoreDesc;
    }

    /**
     * Sets Current Desc for particular Team with overs bowled
     *
     * @param liveScoreDesc Current Desc for particular Team with overs bowled
     */
    public void setLiveScoreDesc(String liveScoreDesc) {
        LiveScoreDesc = liveScoreDesc;
    }

    /**
     * Gets Current Inning is live
     *
     * @return LiveScoreInnings Current Inning is live
     */
    public String getLiveScoreInnings() {
        return LiveScoreInnings;
    }

    /**
     * Sets Current Inning is live
     *
     * @param liveScoreInnings Current Inning is live
     */
    public void setLiveScoreInnings(String liveScoreInnings) {
        LiveScoreInnings = liveScoreInnings;
    }

    /**
     * Gets Strike Bowler name
     *
     * @return LiveScoreStrikeBowler Strike Bowler name
     */
    public String getLiveScoreStrikeBowler() {
        // This field and LiveScoreStrikeBowlerName are separate. The constructor fills only this
        // one, and setting either never changes the other.
        return LiveScoreStrikeBowler;
    }

    /**
     * Sets Strike Bowler name
     *
     * @param liveScoreStrikeBowler Strike Bowler name
     */
    public void setLiveScoreStrikeBowler(String liveScoreStrikeBowler) {
        LiveScoreStrikeBowler = liveScoreStrikeBowler;
    }

    /**
     * Gets Non Strike Batting Player name
     *
     * @return LiveScoreBatsmanNonStriker  Non Strike Batting Player name
     */
    public String getLiveScoreBatsmanNonStriker() {
        return LiveScoreBatsmanNonStriker;
    }

    /**
     * Sets Non Strike Batting Player name
     *
     * @param liveScoreBatsmanNonStriker  Non Strike Batting Player name
     */
    public void setLiveScoreBatsmanNonStriker(String liveScoreBatsmanNonStriker) {
        LiveScoreBatsmanNonStriker = liveScoreBatsmanNonStriker;
    }

    /**
     * Gets Strike Batting Player name
     *
     * @return LiveScoreBatsmanStriker  Strike Batting Player name
     */
    public String getLiveScoreBatsmanStriker() {
        return LiveScoreBatsmanStriker;
    }
    /**
     * Sets Strike Batting Player name
     *
     * @param liveScoreBatsmanStriker  Strike Batting Player name
     */
    public void setLiveScoreBatsmanStriker(String liveScoreBatsmanStriker) {
        LiveScoreBatsmanStriker = liveScoreBatsmanStriker;
    }

    /**
     * Gets Flag for Team A
     *
     * @return LiveScoreImageTeam1  Flag for Team A
     */
    public int getLiveScoreImageTeam1() {
        return LiveScoreImageTeam1;
    }

    /**
     * Sets Flag for Team A
     *
     * @param liveScoreImageTeam1  Flag for Team A
     */
    public void setLiveScoreImageTeam1(int liveScoreImageTeam1) {
        LiveScoreImageTeam1 = liveScoreImageTeam1;
    }

    /**
     * Gets Flag for Team B
     *
     * @return LiveScoreImageTeam2  Flag for Team B
     */
    public int getLiveScoreImageTeam2() {
        return LiveScoreImageTeam2;
    }

    /**
     * Sets Flag for Team B
     *
     * @param liveScoreImageTeam2  Flag for Team B
     */
    public void setLiveScoreImageTeam2(int liveScoreImageTeam2) {
        LiveScoreImageTeam2 = liveScoreImageTeam2;
    }

    /**
     * Gets indication flag for Team 1 is Batting
     *
     * @return LiveScoreTeam1isBatting  Indication flag for Team 1 is Batting
     */
    public Boolean getLiveScoreTeam1isBatting() {
        // Returns the wrapper, which may be null if null was passed in. Callers should compare
        // with Boolean.TRUE rather than unbox it.
        return LiveScoreTeam1isBatting;
    }

    /**
     * Sets Too Display Batting or Bowling label below to team
     *
     * @param liveScoreTeam1isBatting  Flag for Team 1 in live fixture
     */
    public void setLiveScoreTeam1isBatting(Boolean liveScoreTeam1isBatting) {
        // Replaces the flag object outright, and null is accepted.
        LiveScoreTeam1isBatting = liveScoreTeam1isBatting;
    }

    /**
     * @return Player Name length
     */
    public int getLiveScorePlayernameLength() {
        return LiveScorePlayernameLength;
    }

    /**
     * @param liveScorePlayernameLength Player name length
     */
    public void setLiveScorePlayernameLength(int liveScorePlayernameLength) {
        // Any int is stored, including zero or a negative value. No check ties it to the real
        // length of a player name.
        LiveScorePlayernameLength = liveScorePlayernameLength;
    }

    /**
     * @return Current Match Status
     */
    public String getLiveScoreMatchStatus() {
        // Set through the constructor. It is not derived from the card key or card number.
        return LiveScoreMatchStatus;
    }

    /**
     * @param liveScoreMatchStatus Current Match Status
     */
    public void setLiveScoreMatchStatus(String liveScoreMatchStatus) {
        LiveScoreMatchStatus = liveScoreMatchStatus;
    }

    /**
     * @return Strike Bowler Economy
     */
    public String getLiveScoreStrikeBowlerEconomy() {
        // Not set by the constructor, so it stays null until setLiveScoreStrikeBowlerEconomy runs.
        // The text is kept as given, with no number parsing.
        return LiveScoreStrikeBowlerEconomy;
    }

    /**
     * @param liveScoreStrikeBowlerEconomy Strike Bowler Economy
     */
    public void setLiveScoreStrikeBowlerEconomy(String liveScoreStrikeBowlerEconomy) {
        LiveScoreStrikeBowlerEconomy = liveScoreStrikeBowlerEconomy;
    }

    /**
     * @return Strike Bowler runs given
     */
    public String getLiveScoreStrikeBowlerRuns() {
        // Null until its setter runs. Runs are held as text, so nothing validates that they are
        // numeric.
        return LiveScoreStrikeBowlerRuns;
    }

    /**
     * @param liveScoreStrikeBowlerRuns Strike Bowler runs given
     */
    public void setLiveScoreStrikeBowlerRuns(String liveScoreStrikeBowlerRuns) {
        LiveScoreStrikeBowlerRuns = liveScoreStrikeBowlerRuns;
    }

    /**
     * @return Strike Bowler Over bowled
     */
    public String getLiveScoreStrikeBowlerOvers() {
        // Null until its setter runs. Overs are held as text exactly as received.
        return LiveScoreStrikeBowlerOvers;
    }

    /**
     * @param liveScoreStrikeBowlerOvers Strike Bowler Overs given
     */
    public void setLiveScoreStrikeBowlerOvers(String liveScoreStrikeBowlerOvers) {
        LiveScoreStrikeBowlerOvers = liveScoreStrikeBowlerOvers;
    }

    /**
     * @return Strike Bowler wickets in match
     */
    public String getLiveScoreStrikeBowlerWickets() {
        // Null until its setter runs. Wickets are held as text, with no range check.
        return LiveScoreStrikeBowlerWickets;
    }

    /**
     * @param liveScoreStrikeBowlerWickets Strike Bowler Wickets taken in match
     */
    public void setLiveScoreStrikeBowlerWickets(String liveScoreStrikeBowlerWickets) {
        LiveScoreStrikeBowlerWickets = liveScoreStrikeBowlerWickets;
    }

    /**
     * @return Strike Bowler by name
     */
    public String getLiveScoreStrikeBowlerName() {
        // Only setLiveScoreStrikeBowlerName fills this. The bowler name passed to the constructor
        // goes to LiveScoreStrikeBowler instead.
        return LiveScoreStrikeBowlerName;
    }

    /**
     * @param liveScoreStrikeBowlerName Strike Bowler by name
     */
    public void setLiveScoreStrikeBowlerName(String liveScoreStrikeBowlerName) {
        LiveScoreStrikeBowlerName = liveScoreStrikeBowlerName;
    }

    /**
     * @return Match toss Description
     */
    public String getLiveScoreTossDesc() {
        // Null until setLiveScoreTossDesc is called, because the constructor does not take the
        // toss text.
        return LiveScoreTossDesc;
    }

    /**
     * @param liveScoreTossDesc Match toss Description
     */
    public void setLiveScoreTossDesc(String liveScoreTossDesc) {
        LiveScoreTossDesc = liveScoreTossDesc;
    }

    /**
     * @return Match current overs
     */
    public String getLiveScoreCurrentOvers() {
        // Null until setLiveScoreCurrentOvers is called. It is separate from the overs inside the
        // description string.
        return LiveScoreCurrentOvers;
    }

    /**
     * @param liveScoreCurrentOvers Match current overs
     */
    public void setLiveScoreCurrentOvers(String liveScoreCurrentOvers) {
        LiveScoreCurrentOvers = liveScoreCurrentOvers;
    }

}
