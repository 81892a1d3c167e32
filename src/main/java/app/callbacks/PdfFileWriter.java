/*
 * Writes a PdfDocument to the given file. Try-with-resources closes the stream even if writeTo
 * throws, and any IOException from opening or writing reaches run's caller.
 */
package app.callbacks;

import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfFileWriter implements td.a_2 {
    public final PdfDocument document;
    public final File file;

    public PdfFileWriter(PdfDocument document, File file) {
        this.document = document;
        this.file = file;
    }

    @Override
    public final void run() throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            document.writeTo(outputStream);
        }
    }
}
