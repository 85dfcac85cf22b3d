/* Stand-in for the AndroidX CardView (an AAR, not on the class path): a FrameLayout drawn as a
 * raised card with rounded corners, in the theme's floating background colour. */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        GradientDrawable card = new GradientDrawable();
        TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackgroundFloating});
        card.setColor(theme.getColor(0, Color.WHITE));
        theme.recycle();
        card.setCornerRadius(4 * dp);
        setBackground(card);
        setElevation(2 * dp);
        setClipToOutline(true);
    }
}
