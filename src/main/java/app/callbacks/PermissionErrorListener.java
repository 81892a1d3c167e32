package app.callbacks;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import wellarel.in.LayoutToPDF.PdfGenerator;

import localization.LanguageStrings;
import toast.Toaster;

/**
 * A Dexter request for the PDF that could not run (for example one already in progress) puts the
 * builder's views back and shows the error toast. kind is kept as the caller gives it (0 for the
 * grid's PDF).
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final PdfGenerator.Builder builder;
    public final int kind;

    public PermissionErrorListener(PdfGenerator.Builder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final void onError(DexterError error) {
        if (builder.listener != null) {
            builder.listener.onFinish();
        }
        Toaster.show(builder.activity, LanguageStrings.activeStrings.get("something_went_wrong"), true);
    }
}
