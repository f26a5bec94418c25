/* Stand-in for com.aspose.slides.ICommentAuthor (outside presentation engine): an author of comments. */
package com.aspose.slides;

public interface ICommentAuthor {
    String getName();

    String getInitials();

    CommentCollection getComments();
}
