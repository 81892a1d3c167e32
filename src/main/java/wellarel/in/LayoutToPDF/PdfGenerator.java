package wellarel.in.LayoutToPDF;

import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;

import app.callbacks.PdfFileWriter;
import localization.LanguageStrings;
import toast.Toaster;

import java.io.File;
import java.util.ArrayList;

/**
 * Renders views into a PDF file, one page per view, and shares it.
 */
public final class PdfGenerator
{
    public static final class Builder
    {
        public ComponentActivity activity;
        public ArrayList<View> views;
        public String fileName;
        /**
         * 2 shares the written file; any other mode only writes it.
         */
        public int mode;
        public PdfGeneratorListener listener;

        /**
         * Once the views are laid out, draws each view on a page of its own size, writes
         * "fileName.pdf" to the app's external files dir (the cache dir when there is none) and, in
         * mode 2, offers it to other apps.
         */
        public void generate()
        {
            // Views just shown or changed are drawn once they are laid out, so every share draws
            // them at their new size.
            for (View view : views)
            {
                if (view.isLayoutRequested())
                {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            generate();
                        }
                    });
                    return;
                }
            }
            if (listener != null) listener.onStart();
            PdfDocument document = new PdfDocument();
            try
            {
                for (int i = 0; i < views.size(); i++)
                {
                    View view = views.get(i);
                    // A view not laid out yet has only the size the caller measured.
                    int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
                    int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
                    PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, i + 1).create());
                    view.draw(page.getCanvas());
                    document.finishPage(page);
                }
                File dir = activity.getExternalFilesDir(null);
                File file = new File(dir != null ? dir : activity.getCacheDir(), fileName + ".pdf");
                new PdfFileWriter(document, file).run();
                if (mode == 2)
                {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("application/pdf");
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(share, fileName));
                }
            }
            catch (Exception e)
            {
                Toaster.show(activity, LanguageStrings.activeStrings.get("something_went_wrong"), true);
            }
            finally
            {
                document.close();
                if (listener != null) listener.onFinish();
            }
        }
    }
}
