/* Stand-in for the AndroidX AppCompat SwitchCompat (an AAR, not on the class path): the
 * framework's on/off Switch. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchCompat extends Switch {

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
