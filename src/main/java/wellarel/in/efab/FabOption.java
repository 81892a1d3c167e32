package wellarel.in.efab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * One option of the floating action menu: a label and a small button in a row. The click
 * listener set on the option also runs when the label or the button is tapped. The button's icon
 * is the option's android:src.
 */
public class FabOption extends LinearLayout
{
    private final Label label;
    private final FloatingActionButton button;

    public FabOption(Context context)
    {
        this(context, null);
    }

    public FabOption(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        label = new Label(context);
        label.setBackgroundColor(Color.WHITE);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.setMarginEnd(padding);
        addView(label, labelParams);
        button = new FloatingActionButton(context);
        button.setSize(FloatingActionButton.SIZE_MINI);
        int icon = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (icon != 0) button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Label getLabel()
    {
        return label;
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        super.setOnClickListener(listener);
        label.setOnClickListener(listener);
        button.setOnClickListener(listener);
    }
}
