/* Stand-in for com.aspose.slides.CommentCollection (outside presentation engine): the comments of one author. */
package com.aspose.slides;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentCollection implements Iterable<IComment> {
    final List<IComment> comments = new ArrayList<>();
    private final ICommentAuthor author;

    CommentCollection(ICommentAuthor author) {
        this.author = author;
    }

    /**
     * Returns nothing in this stub, unlike Aspose.Slides, whose addComment returns the comment it
     * adds.
     */
    public void addComment(String text, ISlide slide, Position position, CreatedTime createdTime) {
        comments.add(new Comment(author, text, slide, position, createdTime));
    }

    @Override
    public Iterator<IComment> iterator() {
        return new ArrayList<>(comments).iterator();
    }

    static final class Comment implements IComment {
        /**
         * The author is kept here, but this stub's IComment has no getter for it, unlike
         * Aspose.Slides, whose IComment has getAuthor.
         */
        final ICommentAuthor author;
        private final String text;
        private final ISlide slide;
        private final Position position;
        private final CreatedTime createdTime;

        Comment(ICommentAuthor author, String text, ISlide slide, Position position, CreatedTime createdTime) {
            this.author = author;
            this.text = text;
            this.slide = slide;
            this.position = position;
            this.createdTime = createdTime;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public ISlide getSlide() {
            return slide;
        }

        @Override
        public Position getPosition() {
            return position;
        }

        @Override
        public CreatedTime getCreatedTime() {
            return createdTime;
        }
    }
}
