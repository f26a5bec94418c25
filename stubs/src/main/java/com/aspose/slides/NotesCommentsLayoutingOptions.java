/* Stand-in for com.aspose.slides.NotesCommentsLayoutingOptions (outside presentation engine): where notes and comments go when a slide is drawn: positions (0 none, 1 bottom, 2 right), comments area width and colour. */
package com.aspose.slides;

import java.awt.Color;

public class NotesCommentsLayoutingOptions {
    private int notesPosition;
    private int commentsPosition;
    private int commentsAreaWidth;
    private Color commentsAreaColor = new Color(255, 250, 205);
    private boolean showCommentsByNoAuthor;

    public int getNotesPosition() {
        return notesPosition;
    }

    public void setNotesPosition(int notesPosition) {
        this.notesPosition = notesPosition;
    }

    public int getCommentsPosition() {
        return commentsPosition;
    }

    public void setCommentsPosition(int commentsPosition) {
        this.commentsPosition = commentsPosition;
    }

    public int getCommentsAreaWidth() {
        return commentsAreaWidth;
    }

    public void setCommentsAreaWidth(int commentsAreaWidth) {
        this.commentsAreaWidth = commentsAreaWidth;
    }

    public Color getCommentsAreaColor() {
        return commentsAreaColor;
    }

    /**
     * The stub's Presentation copies only the positions and width when it draws a slide, so this
     * colour has no effect; Aspose.Slides fills the comments area with it.
     */
    public void setCommentsAreaColor(Color commentsAreaColor) {
        this.commentsAreaColor = commentsAreaColor;
    }

    public boolean getShowCommentsByNoAuthor() {
        return showCommentsByNoAuthor;
    }

    public void setShowCommentsByNoAuthor(boolean showCommentsByNoAuthor) {
        this.showCommentsByNoAuthor = showCommentsByNoAuthor;
    }
}
