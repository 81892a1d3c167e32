package wellarel.in.neemuch_mandi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callbacks.DocumentWriter;
import app.callbacks.PdfFileWriter;

/** PdfFileWriter and DocumentWriter.run write a PdfDocument to a file and to a stream. */
@RunWith(RobolectricTestRunner.class)
public class PdfWriterTest {
    /** A minimal one-page PDF (no xref table; readers rebuild it). */
    static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);

    /** Robolectric has no native side for PdfDocument (startPage/writeTo fail "document is closed!"), so writeTo is the fixture's. */
    static final class OnePagePdf extends PdfDocument {
        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(PDF);
        }
    }

    @Test
    public void writesTheDocumentToAFileAndToAStream() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "grid.pdf");
        new PdfFileWriter(new OnePagePdf(), file).run();
        assertArrayEquals(PDF, Files.readAllBytes(file.toPath()));

        // The stream stays open for whoever passed it in.
        File streamed = new File(app.getCacheDir(), "streamed.pdf");
        try (FileOutputStream out = new FileOutputStream(streamed)) {
            new DocumentWriter(new OnePagePdf(), out).run();
            assertTrue(out.getChannel().isOpen());
        }
        assertArrayEquals(PDF, Files.readAllBytes(streamed.toPath()));

        // A file that cannot be opened reaches the caller (the grid's share toasts it).
        File missing = new File(app.getCacheDir(), "no-such-dir/grid.pdf");
        assertThrows(IOException.class, () -> new PdfFileWriter(new OnePagePdf(), missing).run());
    }
}
