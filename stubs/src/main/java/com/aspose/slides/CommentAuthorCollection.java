/* Stand-in for com.aspose.slides.CommentAuthorCollection (outside presentation engine): the comment authors of a presentation. */
package com.aspose.slides;

import java.util.ArrayList;
import java.util.List;

public class CommentAuthorCollection {
    final List<ICommentAuthor> authors = new ArrayList<>();

    public ICommentAuthor addAuthor(String name, String initials) {
        for (ICommentAuthor author : authors) {
            if (author.getName().equals(name)) {
                return author;
            }
        }
        Author author = new Author(name, initials);
        authors.add(author);
        return author;
    }

    public void clear() {
        authors.clear();
    }

    public ICommentAuthor[] toArray() {
        return authors.toArray(new ICommentAuthor[0]);
    }

    static final class Author implements ICommentAuthor {
        private final String name;
        private final String initials;
        private final CommentCollection comments;

        Author(String name, String initials) {
            this.name = name == null ? "" : name;
            this.initials = initials == null ? "" : initials;
            this.comments = new CommentCollection(this);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getInitials() {
            return initials;
        }

        @Override
        public CommentCollection getComments() {
            return comments;
        }
    }
}
