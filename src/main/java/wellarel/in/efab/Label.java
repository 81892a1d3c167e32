package wellarel.in.efab;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text shown beside a FabOption's button.
 */
public class Label extends AppCompatTextView
{
    public Label(Context context)
    {
        super(context);
    }

    public void setLabelText(String text)
    {
        setText(text);
    }
}
