/*
 * Replaces three PdfDocument calls under Robolectric. startPage hands out a page whose canvas
 * draws into a throwaway bitmap, finishPage records only that page's PageInfo, and writeTo turns
 * the recorded list into PDF text. Drawn content is never kept, so the output holds only page
 * count, order and sizes. Pages must be started, finished, then written, because an unfinished
 * page never reaches the list.
 */
package wellarel.in.neemuch_mandi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test-only: PdfDocument has no native side under Robolectric. Pages draw on bitmaps; writeTo writes a minimal PDF of their sizes. */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
        // The Page constructor is reached through reflection and is given the bitmap canvas and
        // the caller's info.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        pages.add(page.getInfo());
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Count ")
                .append(pages.size()).append("/Kids[");
        // Object numbers are 1 for the catalog, 2 for the page tree and 3 onward for pages, so two
        // pages give Kids[3 0 R 4 0 R ].
        for (int i = 0; i < pages.size(); i++) pdf.append(i + 3).append(" 0 R ");
        pdf.append("]>>endobj\n");
        for (int i = 0; i < pages.size(); i++)
            pdf.append(i + 3).append(" 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 ").append(pages.get(i).getPageWidth())
                    .append(' ').append(pages.get(i).getPageHeight()).append("]>>endobj\n");
        out.write(pdf.append("trailer<</Root 1 0 R>>\n%%EOF\n").toString().getBytes());
    }
}
