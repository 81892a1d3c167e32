package wellarel.in.LayoutToPDF;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import localization.LanguageStrings;
import toast.Toaster;

import java.util.List;

/**
 * Generates the builder's PDF once every storage permission is granted; otherwise the caller's
 * views are put back and the user is told why nothing was shared.
 */
public final class PdfPermissionsListener implements MultiplePermissionsListener
{
    public final PdfGenerator.Builder builder;

    public PdfPermissionsListener(PdfGenerator.Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report)
    {
        if (report.areAllPermissionsGranted())
        {
            builder.generate();
            return;
        }
        if (builder.listener != null) builder.listener.onFinish();
        Toaster.show(builder.activity, LanguageStrings.activeStrings.get("denied_storage_permission"), true);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token)
    {
        // No rationale screen: the system dialog is asked again.
        token.continuePermissionRequest();
    }
}
