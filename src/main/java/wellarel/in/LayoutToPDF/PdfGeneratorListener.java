package wellarel.in.LayoutToPDF;

/**
 * Told when PdfGenerator.Builder.generate() starts and when it is done, whether or not the PDF
 * could be written, so the caller can prepare its views and put them back afterwards.
 */
public abstract class PdfGeneratorListener
{
    public abstract void onStart();

    public abstract void onFinish();
}
