/*
 * Abstract factory for a Path built from two points; subclasses define its shape.
 */
package com.ng.vpn;

import android.graphics.Path;

public abstract class PathFactory {

    public abstract Path createBezierPath(float x1, float y1, float x2, float y2);
}
