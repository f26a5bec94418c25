/* Stand-in for com.aspose.pdf.EmbeddedFileCollection (outside pdf engine): the files of the
 * document's EmbeddedFiles name tree, numbered from 1 (empty when there are none). */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;

public class EmbeddedFileCollection extends OneBasedList<FileSpecification> {

    static EmbeddedFileCollection read(PDDocument document) {
        EmbeddedFileCollection result = new EmbeddedFileCollection();
        PDDocumentNameDictionary names = document.getDocumentCatalog().getNames();
        if (names != null && names.getEmbeddedFiles() != null) {
            try {
                result.collect(names.getEmbeddedFiles());
            } catch (IOException e) {
                throw new PdfException("Cannot read the embedded files: " + e.getMessage(), e);
            }
        }
        return result;
    }

    private void collect(PDNameTreeNode<PDComplexFileSpecification> node) throws IOException {
        Map<String, PDComplexFileSpecification> files = node.getNames();
        if (files != null) {
            for (Map.Entry<String, PDComplexFileSpecification> entry : files.entrySet()) {
                PDComplexFileSpecification spec = entry.getValue();
                PDEmbeddedFile file = spec.getEmbeddedFileUnicode() != null ? spec.getEmbeddedFileUnicode() : spec.getEmbeddedFile();
                if (file == null) {
                    continue;
                }
                String name = spec.getFileUnicode() != null ? spec.getFileUnicode() : spec.getFilename();
                items.add(new FileSpecification(name != null ? name : entry.getKey(), file.toByteArray(), file.getModDate()));
            }
        }
        List<PDNameTreeNode<PDComplexFileSpecification>> kids = node.getKids();
        if (kids != null) {
            for (PDNameTreeNode<PDComplexFileSpecification> kid : kids) {
                collect(kid);
            }
        }
    }
}
