/*
 * Serializes bookmarks as a named object with a Name string and an Origin point, and reads them
 * back by the same names. Reading needs both values; if either is missing, the caller gets null
 * instead of a bookmark.
 */
package com.aspose.slides.fieldio;

import com.aspose.slides.core.aps.Bookmark;
import com.aspose.slides.core.aps.PathElement;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.drawing.render.PointF;

public class BookmarkWriter extends ElementWriter {
    public BookmarkWriter(WriterContext context) {
        super(context);
    }

    protected String getName() {
        return "Bookmark";
    }

    public boolean canWrite(PathElement element) {
        return element instanceof Bookmark;
    }

    public void writeElement(PathElement element) {
        Bookmark mark = (Bookmark) ClassUtil.cast(element, Bookmark.class);
        getContext().getWriter().startObject(getName());
        getContext().getWriter().writeString("Name", mark.getName());
        getContext().getWriter().writePoint("Origin", mark.getOrigin().copy());
    }

    protected PathElement readElement() {
        String name = null;
        PointF origin = new PointF();
        
        boolean pointRead;
        {
            String[] nameOut = {name};
            PointF[] originOut = {origin};
            // The && stops after a failed Name read, so Origin is only looked up when the name was
            // found. Both out values are copied back regardless.
            pointRead = getContext().getReader().readString("Name", nameOut) && getContext().getReader().readPoint("Origin", originOut);
            name = nameOut[0];
            originOut[0].copyTo(origin);
        }

        // The origin is copied again, so the new bookmark does not share the local point.
        if (pointRead)
            return new Bookmark(origin.copy(), name);

        return null;
    }

    public PathElement createElement() {
        return super.createElement();
    }

    public boolean matchesName(String name) {
        return super.matchesName(name);
    }
}
