package com.aspose.slides;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.common.common.system.system.system.types.io.Uuid;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.reflection.BindingFlags;
import com.aspose.slides.arrays.system.text.RoundingMode;

/**Represents the OLE object frame on a slide;
 * inherits properties and methods of PictureFrame object*/
public final class OleObjectFrame extends PictureFrame {
    /** This keeps the persistent ID of OLE object frame. It is used to get Ole Stream record. */
    private long persistId;
    /** OLE stream record. */
    private OleObjectRecord oleRecord;

    /** OLE object frame contains a reference to an OLE package.
     * This member keeps the link and manages it. */
    OlePackage storage;

    /** Constructor. */
    OleObjectFrame(BaseSlide slide) {
        super(slide);
    }

    /** Constructor. Makes new instance of OleObjectFrame using Shape record. */
    OleObjectFrame(BaseSlide slide, EscherShape shape) {
        super(slide, shape);

        if (shape == null
                || shape.getClientData() == null
                || shape.getClientData().getOleReference() == null) {
            throw new PptException("Frame is not an OleObjectFrame.");
        }

        /** Store persist Id of the frame. */
        this.persistId = shape.getClientData().getOleReference().getPersistId();

        /** Retrieve OLE stream record using persistent Id in frame. */
        this.oleRecord = getParentSlide().getParentPresentation().getDocumentContainer().getPersistDirectory().getObjectTable().findRecord((int)(this.persistId & 0xFFFFFFFFL));

        /** Find connected storage. */
        int id = this.oleRecord.getOleAtom().getObjectId();
        DocumentContainer recs = getParentSlide().getParentPresentation().getDocumentContainer();
        for (int i = 0; i < recs.records.size(); i++) {
            if (((ExObjRecord)recs.records.get_Item(i)).getExObjId() == id) {
                if ((recs.records.get_Item(i) instanceof OlePackage)) {
                    this.storage = (OlePackage)recs.records.get_Item(i);
                    break;
                }
            }
        }

        /** Storage not found. */
        if (storage == null) {
            throw new PptException("Frame is not an OleObjectFrame.");
        }
    }

    /// Gets the type of the ole object.
    public int getObjectType() {
        return this.oleRecord.getOleAtom().getSubType();
    }

    /// Sets the type of the object.
    public void setObjectType(int value) {
        this.oleRecord.getOleAtom().setSubType(value);
    }

    /// Gets the name of the ole object stored in it's data  stream.
    public String getObjectName() {
        // Prefer the file name stored in the native data stream.
        String txt = readNativeFileName(this.storage.getStorageData());
        if (txt != null) {
            return txt;
        }

        Record4026 compText = this.oleRecord.getNameAtom();
        return (compText != null) ? compText.getText() : "";
    }

    /// Sets the name of the ole object stored in it's data  stream.
    public void setObjectName(String value) {
        // Update the name record.
        Record4026 image = this.oleRecord.getNameAtom();
        if (image != null) {
            image.setText(value);
        }

        // Read the stored values.
        String imageProgId = null;
        String[] tempRef_imageProgId = {
            imageProgId                        };
        byte[] filePath = null;
        byte[][] tempRef_filePath = {
            filePath                        };
        byte[] displayName = null;
        byte[][] tempRef_displayName = {
            displayName                        };
        String className = null;
        String[] tempRef_className = {
            className                        };
        int objectType = 0;
        int[] tempRef_objectType = {
            objectType                        };
        String imageData = null;
        String[] tempRef_imageData = {
            imageData                        };
        storage.loadStorage(tempRef_imageProgId, tempRef_filePath, tempRef_displayName, tempRef_className, tempRef_objectType, tempRef_imageData);
        imageProgId = tempRef_imageProgId[0];
        filePath = tempRef_filePath[0];
        displayName = tempRef_displayName[0];
        className = tempRef_className[0];
        objectType = tempRef_objectType[0];
        imageData = tempRef_imageData[0];

        // Set the object data.
        storage.writeNative(imageProgId, filePath, displayName, value, objectType, imageData);
    }

    /// Gets the name of the class of ole object.
    public String getObjectClassName() {
        Record4026 compText = this.oleRecord.getClassNameAtom();
        return (compText != null) ? compText.getText() : "";
    }

    /// Sets the name of the class of ole object.
    public void setObjectClassName(String value) {
        Record4026 compText = this.oleRecord.getClassNameAtom();
        if (compText != null) {
            compText.setText(value);
        }
    }

    /// Gets the class indentifier of the ole object.
    Guid getClassIdentifier() {
        byte[] classId = null;

        // Linked ole object.
        if (isObjectLink()) {
            String linkOle10Native = null;
            String[] tempRef_linkOle10Native = {
                linkOle10Native                            };
            String filePath = null;
            String[] tempRef_filePath = {
                filePath                            };
            String fileClass = null;
            String[] tempRef_fileClass = {
                fileClass                            };
            String filePath2 = null;
            String[] tempRef_filePath2 = {
                filePath2                            };
            classId = new byte[16];
            storage.readLinkInfo(RoundingMode.getDefault(), tempRef_linkOle10Native, tempRef_filePath, tempRef_fileClass, tempRef_filePath2, classId);
            linkOle10Native = tempRef_linkOle10Native[0];
            filePath = tempRef_filePath[0];
            fileClass = tempRef_fileClass[0];
            filePath2 = tempRef_filePath2[0];
        } else {
            String progID = null;
            String[] tempRef_progID = {
                progID            };
            byte[] oleItem = null;
            byte[][] tempRef_oleItem = {
                oleItem            };
            byte[] compObj = null;
            byte[][] tempRef_compObj = {
                compObj            };
            String objectName = null;
            String[] tempRef_objectName = {
                objectName            };
            int objectType = 0;
            int[] tempRef_objectType = {
                objectType            };
            String image = null;
            String[] tempRef_image = {
                image            };
            storage.loadStorage(tempRef_progID, tempRef_oleItem, tempRef_compObj, tempRef_objectName, tempRef_objectType, tempRef_image);
            progID = tempRef_progID[0];
            oleItem = tempRef_oleItem[0];
            compObj = tempRef_compObj[0];
            objectName = tempRef_objectName[0];
            objectType = tempRef_objectType[0];
            image = tempRef_image[0];

            classId = compObj;
        }

        return new Guid(classId);
    }

    /// Gets the class indentifier of the ole object as a guid.
    public Uuid getObjectClassId() {
        return getClassIdentifier().toUuid();
    }

    /// Sets the class indentifier of the ole object.
    void setClassIdentifier(Guid value) {
        // Linked ole object.
        if (isObjectLink()) {
            String linkOle10Native = null;
            String[] tempRef_linkOle10Native = {
                linkOle10Native                            };
            String filePath = null;
            String[] tempRef_filePath = {
                filePath                            };
            String fileClass = null;
            String[] tempRef_fileClass = {
                fileClass                            };
            String filePath2 = null;
            String[] tempRef_filePath2 = {
                filePath2                            };
            byte[] classId = new byte[16];
            storage.readLinkInfo(RoundingMode.getDefault(), tempRef_linkOle10Native, tempRef_filePath, tempRef_fileClass, tempRef_filePath2, classId);
            linkOle10Native = tempRef_linkOle10Native[0];
            filePath = tempRef_filePath[0];
            fileClass = tempRef_fileClass[0];
            filePath2 = tempRef_filePath2[0];
            storage.writeOleObject(RoundingMode.getDefault(), linkOle10Native, filePath, fileClass, value.toByteArray());
        } else {
            String progID = null;
            String[] tempRef_progID = {
                progID            };
            byte[] oleItem = null;
            byte[][] tempRef_oleItem = {
                oleItem            };
            byte[] compObj = null;
            byte[][] tempRef_compObj = {
                compObj            };
            String objectName = null;
            String[] tempRef_objectName = {
                objectName            };
            int objectType = 0;
            int[] tempRef_objectType = {
                objectType            };
            String image = null;
            String[] tempRef_image = {
                image            };
            storage.loadStorage(tempRef_progID, tempRef_oleItem, tempRef_compObj, tempRef_objectName, tempRef_objectType, tempRef_image);
            progID = tempRef_progID[0];
            oleItem = tempRef_oleItem[0];
            compObj = tempRef_compObj[0];
            objectName = tempRef_objectName[0];
            objectType = tempRef_objectType[0];
            image = tempRef_image[0];
            storage.writeNative(progID, oleItem, value.toByteArray(), objectName, objectType, image);
        }
    }

    /// Sets the class indentifier of the ole object.
    public void setObjectClassId(Uuid value) {
        setClassIdentifier(Guid.fromUuid(value));
    }

    /// Gets the ole application name of this ole object.
    public String getObjectProgId() {
        Record4026 tb = this.oleRecord.getProgIdAtom();
        return (tb != null) ? tb.getText() : "";
    }

    /// Sets the ole application name of this ole object.
    public void setObjectProgId(String value) {
        // Update the prog id record.
        Record4026 tb = this.oleRecord.getProgIdAtom();
        if (tb != null) {
            tb.setText(value);
        }

        // Read the stored values.
        String progID = null;
        String[] tempRef_progID = {
            progID                        };
        byte[] oleItem = null;
        byte[][] tempRef_oleItem = {
            oleItem                        };
        byte[] compObj = null;
        byte[][] tempRef_compObj = {
            compObj                        };
        String objectName = null;
        String[] tempRef_objectName = {
            objectName                        };
        int objectType = 0;
        int[] tempRef_objectType = {
            objectType                        };
        String image = null;
        String[] tempRef_image = {
            image                        };
        storage.loadStorage(tempRef_progID, tempRef_oleItem, tempRef_compObj, tempRef_objectName, tempRef_objectType, tempRef_image);
        progID = tempRef_progID[0];
        oleItem = tempRef_oleItem[0];
        compObj = tempRef_compObj[0];
        objectName = tempRef_objectName[0];
        objectType = tempRef_objectType[0];
        image = tempRef_image[0];
        storage.writeNative(progID, oleItem, compObj, objectName, (value != null) ? 0 : objectType, value);
    }

    /**
     Searches for OLE stream name in OLE Object Data. In general, Ole object is a storage,
     consisting of several streams. 'Contents' is a stream name for embed doc,
     'Ole10Native' for embedded file
     * @param ofr Outer compound file reader instance
     @return Stream name fetched from OLE Object
    */
    private static String findOleStreamName(CompoundFileReader ofr) {
        IEnumerator enumerator = ofr.getRoot().getEntries().enumerate();
        String streamName = null;
        int bNativeStreamNameSet = 0;

        while (enumerator.hasNext()) {
            Object de = enumerator.next();
            ObjectNode node = de instanceof ObjectNode ? (ObjectNode)de : null;
            if (node != null) {
                StreamEntry dir = (StreamEntry)((node instanceof StreamEntry) ? node : null);
                if (dir != null) {
                    String name = dir.getName();

                    if (StringHelper.equalsString(name, StringHelper.concatAll("\u0001", "Ole"))) {
                        bNativeStreamNameSet += 1;
                    }

                    if (StringHelper.equalsString(StringHelper.toLowerCurrent(name), "contents")) {
                        streamName = name;
                        bNativeStreamNameSet += 1;
                    }

                    if (StringHelper.equalsString(name, StringHelper.concatAll("\u0001", "Ole10Native"))) {
                        streamName = name;
                        bNativeStreamNameSet += 1;
                    }
                }
            }
        }

        if ((bNativeStreamNameSet == 2) && (streamName != null)) {
            return streamName;
        } else {
            return null;
        }
    }

    /**
     Reads file name from OLE 'Ole10Native' stream
     * @param oleData Ole object data to read file name from
     @return File name extracted from OLE object stream
    */
    private static String readNativeFileName(byte[] oleData) {
        byte[] byOleData = oleData;

        // The data may not be an OLE compound file, so exceptions
        // from reading it are ignored.
        String streamName = null;
        CompoundFileReader ofr = null;

        if (oleData.length > 0) {
            try {
                ByteBuffer2 ms = new ByteBuffer2(byOleData, false);
                ofr = new CompoundFileReader(ms);
                streamName = findOleStreamName(ofr);
            } catch (Exception ex) {
                ErrorLogger.ignoreException(ex);
            }
        }

        if (streamName != null) {
            StreamEntry stream = (StreamEntry)ofr.getRoot().getEntry(streamName);
            byte[] m_streamData = stream.getStreamData();

            byOleData = m_streamData;
            if (StringHelper.equalsString(streamName, StringHelper.concatAll("\u0001", "Ole10Native"))) {
                int idx = byOleData.length - 1;
                int it = 4;

                if (ByteArrayReader.readInt16(byOleData, it) != 1 + 1) {
                    return null;
                }

                it += 2;
                ByteBuffer2 bb = new ByteBuffer2(256);
                // The file name is a zero-terminated string in code page 1250.
                while (it <= idx && (byOleData[it] != 0)) {
                    bb.writeByte(byOleData[it++]);
                }

                bb.close();
                return RoundingMode.getEncoding(1250).getString(bb.toArray());
            }

        }

        return null;
    }

    public byte[] getObjectData() {
        return this.storage.getData();
    }

    /** Replaces the embedded data and substitutes the preview picture. */
    public void setObjectData(byte[] value) {
        Stream emfstream = BindingFlags.getInstance().getResourceStream("com/aspose/slides/resources/" + "ObjectChanged.png");
        if (emfstream == null) {
            throw new PptException("Aspose.Slides for Java is broken.");
        } else {
            // Substitute image.
            setPictureId(getParentSlide().getParentPresentation().getPictures().add(new Picture(getParentSlide().getParentPresentation(), emfstream)));
            byte[] data = this.storage.getStorageData();
            String streamName = null;
            if (data.length > 0) {
                try {
                    ByteBuffer2 ms = new ByteBuffer2(data, false);
                    streamName = findOleStreamName(new CompoundFileReader(ms));
                } catch (Exception ex) {
                    ErrorLogger.ignoreException(ex);
                }
            }

            if (streamName == null) {
                if (data.length == 0) {
                    try {
                        this.storage.writeNative(null, value, Guid.EMPTY.toByteArray(), "Embedded document", 0, "Unknown.Data");
                    } catch (Exception ex) {
                    }
                }

                else {
                    this.storage.setData(value);
                }

            } else {
                // Set oleData.
                try {
                    String progID = streamName;
                    String[] tempRef_progID = {
                        progID                                    };
                    byte[] oleItem = null;
                    byte[][] tempRef_oleItem = {
                        oleItem                                    };
                    byte[] compObj = null;
                    byte[][] tempRef_compObj = {
                        compObj                                    };
                    String objectName = null;
                    String[] tempRef_objectName = {
                        objectName                                    };
                    int objectType = 0;
                    int[] tempRef_objectType = {
                        objectType                                    };
                    String image = null;
                    String[] tempRef_image = {
                        image                                    };
                    this.storage.loadStorage(tempRef_progID, tempRef_oleItem, tempRef_compObj, tempRef_objectName, tempRef_objectType, tempRef_image);
                    progID = tempRef_progID[0];
                    oleItem = tempRef_oleItem[0];
                    compObj = tempRef_compObj[0];
                    objectName = tempRef_objectName[0];
                    objectType = tempRef_objectType[0];
                    image = tempRef_image[0];
                    this.storage.writeNative(null, value, compObj, objectName, objectType, image);
                } catch (Exception ex) {
                    ErrorLogger.ignoreException(ex);
                }

            }

        }
    }

    /**Indicates whether the OLE object is displayed as an icon*/
    public boolean isObjectIcon() {
        return this.oleRecord.getOleAtom().getDrawAspect() != 0x01;
    }

    /**Sets whether the OLE object is displayed as an icon
     @param value - Boolean Value;*/
    public void isObjectIcon(boolean value) {
        this.oleRecord.getOleAtom().setDrawAspect((value) ? 0x04 : 0x01);
    }

    /**Indicates whether the OLE object is displayed as an icon.
     Works identically to isObjectIcon() method*/
    public boolean getObjectIsIcon() {
        return isObjectIcon();
    }

    /**Sets whether the OLE object is displayed as an icon.
     Works identically to isObjectIcon(boolean) method*/
    public void setObjectIsIcon(boolean value) {
        isObjectIcon(value);
    }

    /**Indicates whether the OLE object is the link to external file or embedded file*/
    public boolean isObjectLink() {
        return this.oleRecord.getOleAtom().getLinkType() > 0;
    }

    /**Indicates whether the OLE object is the link to external file or embedded file.
     Works identically to isObjectLink() method*/
    public boolean getObjectIsLink() {
        return isObjectLink();
    }

    /**Returns the short path of an external file linked to the OLE object.
     If the OLE object is not the link to external file, this property returns an empty string*/
    public String getLinkPathShort() {
        return isObjectLink() ? this.storage.getLinkPathShort() : "";
    }

    /**Returns the long path of an external file linked to the OLE object.
     If the OLE object is not the link to external file, this property returns an empty string*/
    public String getLinkPathLong() {
        return isObjectLink() ? this.storage.getLinkPathLong() : "";
    }

    /**Returns the relative path of an external file linked to the OLE object.
     If the OLE object is not the link to external file, this property returns an empty string*/
    public String getLinkPathRelative() {
        return isObjectLink() ? this.storage.getLinkPathRelative() : "";
    }

    /**Sets the link to external file for the OLE object
     @param longPathAnsi  The long path for the file in ANSI encoding
     @param longPathUnicode The long path for the file in Unicode encoding
     @param relativePath  The relative path for the file
    */
    public void setObjectLink(String longPathAnsi, String longPathUnicode, String relativePath) {
        if (!isObjectLink()) {
            throw new PptEditException("Can't convert Embedded ole object to linked.");
        }

        if ("".equals(relativePath)) {
            relativePath = null;
        }

        if ("".equals(longPathUnicode)) {
            longPathUnicode = null;
        }

        if ("".equals(longPathAnsi)) {
            longPathAnsi = null;
        }

        if ((relativePath == null) && (longPathUnicode == null) && (longPathAnsi == null)) {
            throw new PptEditException("At least one of path parameters must be not null nonempty string.");
        }

        this.storage.setLinkPaths(longPathUnicode, relativePath, longPathAnsi);
    }

    /**Sets the link to external file for the OLE object
     @param shortPath     The short path for the file
     @param classId       The ClassIdentifier
     @param longPathAnsi  The long path for the file in ANSI encoding
     @param longPathUnicode The long path for the file in Unicode encoding
     @param relativePath  The relative path for the file*/
    void applyObjectLink(String shortPath, Guid classId, String longPathAnsi, String longPathUnicode, String relativePath) {
        if (!isObjectLink()) {
            throw new PptEditException("Can't convert Embedded ole object to linked.");
        }

        if ("".equals(relativePath)) {
            relativePath = null;
        }

        if ("".equals(longPathUnicode)) {
            longPathUnicode = null;
        }

        if ("".equals(longPathAnsi)) {
            longPathAnsi = null;
        }

        if ((relativePath == null) && (longPathUnicode == null) && (longPathAnsi == null)) {
            throw new PptEditException("At least one of path parameters must be not null nonempty string.");
        }

        Record4026 tb = this.oleRecord.getProgIdAtom();
        if (tb != null) {
            tb.setText(shortPath);
        }
        this.storage.writeOleObject(RoundingMode.getDefault(), longPathUnicode, relativePath, longPathAnsi, classId.toByteArray());
    }

    /**Sets the link to external file for the OLE object
     @param shortPath     The short path for the file
     @param classId       The ClassIdentifier
     @param longPathAnsi  The long path for the file in ANSI encoding
     @param longPathUnicode The long path for the file in Unicode encoding
     @param relativePath  The relative path for the file*/
    public void setObjectLink(String shortPath, Uuid classId, String longPathAnsi, String longPathUnicode, String relativePath) {
        applyObjectLink(shortPath, Guid.fromUuid(classId), longPathAnsi, longPathUnicode, relativePath);
    }

    /**
     Gets the follow color scheme value of an embedded OLE object.
     @return The stored value, or 0 if the record has none
    */
    public int getFollowColorScheme() {
        Record4044 ole_rec = (this.oleRecord instanceof Record4044) ? (Record4044)this.oleRecord : null;

        if (ole_rec != null) {
            return ole_rec.getEmbedAtom().getFollowColorScheme();
        }

        return 0;
    }

    /**
     Sets the follow color scheme value of an embedded OLE object.
     Does nothing if the record has no such value.
    */
    public void setFollowColorScheme(int value) {
        Record4044 ole_rec = (this.oleRecord instanceof Record4044) ? (Record4044)this.oleRecord : null;

        if (ole_rec != null) {
            ole_rec.getEmbedAtom().setFollowColorScheme(value);
        }
    }

}
