/*
 * Checks that PathPointProperty maps a fraction to the point that far along the path's length,
 * writes that point through the wrapped property, and returns the last fraction set from get.
 */
package com.ng.vpn;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathPointPropertyTest {

    @Test
    public void placesTargetAtFractionOfPath() {
        Property<PointF, PointF> position = new Property<PointF, PointF>(PointF.class, "position") {
            @Override
            public PointF get(PointF target) {
                return target;
            }

            @Override
            public void set(PointF target, PointF value) {
                target.set(value);
            }
        };
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(100, 0);
        // Two 100 px segments give a length of 200; 0.75 × 200 = 150 px is 50 px down the second
        // segment, so the point is (100, 50).
        path.lineTo(100, 100);
        PathPointProperty<PointF> property = new PathPointProperty<>(position, path);
        PointF target = new PointF();

        property.set(target, 0.75f);

        assertEquals(100f, target.x, 0.01f);
        assertEquals(50f, target.y, 0.01f);
        // get gives back the fraction 0.75, not the point.
        assertEquals(0.75f, (Float) property.get(target), 0f);
    }
}
