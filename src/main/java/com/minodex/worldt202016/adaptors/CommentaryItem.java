/*
 * Holds one commentary entry, all set through the constructor: the text, runs and over as strings,
 * plus three Boolean flags for a four, a six and a wicket.
 */
package com.minodex.worldt202016.adaptors;

public class CommentaryItem {
    String CommentaryComment;
    String CommentaryRuns;
    String CommentaryOver;
    /**
     * The flags are boxed Boolean, so they can hold null; unboxing a null one into a boolean
     * throws a NullPointerException.
     */
    Boolean IsFour;
    Boolean IsSix;
    Boolean IsWicket;

    public Boolean getIsFour() {
        return IsFour;
    }

    public void setIsFour(Boolean isFour) {
        IsFour = isFour;
    }

    public Boolean getIsSix() {
        return IsSix;
    }

    public void setIsSix(Boolean isSix) {
        IsSix = isSix;
    }

    public Boolean getIsWicket() {
        return IsWicket;
    }

    public void setIsWicket(Boolean isWicket) {
        IsWicket = isWicket;
    }

    public String getCommentaryComment() {
        return CommentaryComment;
    }

    public void setCommentaryComment(String commentaryComment) {
        CommentaryComment = commentaryComment;
    }

    public String getCommentaryRuns() {
        return CommentaryRuns;
    }

    public void setCommentaryRuns(String commentaryRuns) {
        CommentaryRuns = commentaryRuns;
    }

    public String getCommentaryOver() {
        return CommentaryOver;
    }

    public void setCommentaryOver(String commentaryOver) {
        CommentaryOver = commentaryOver;
    }

    /**
     * Strings may be null or empty; CustomCommentryAdapter hides the matching field in that case.
     */
    public CommentaryItem(String comment, String runs, String overs,
                          Boolean isFour, Boolean isSix, Boolean isWicket)
    {
        CommentaryComment=comment;
        CommentaryRuns=runs;
        CommentaryOver=overs;
        IsFour=isFour;
        IsSix=isSix;
        IsWicket=isWicket;
    }
}
