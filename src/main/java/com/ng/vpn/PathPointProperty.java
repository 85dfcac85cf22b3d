/*
 * Moves a point along a Path during an animation. The animator sets a float fraction, which is
 * turned into the point at that fraction of the path's length and passed to a wrapped PointF
 * property. get returns the last fraction set.
 */
package com.ng.vpn;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathPointProperty<T> extends Property {

    public final float[] position = new float[2];
    public final PointF tempPoint = new PointF();
    public final Property<T, PointF> targetProperty;
    public final PathMeasure pathMeasure;
    public final float pathLength;
    public float currentFraction;

    public PathPointProperty(Property<T, PointF> targetProperty, Path path) {
        super(Float.class, targetProperty.getName());
        this.targetProperty = targetProperty;
        this.pathMeasure = new PathMeasure(path, false /* forceClosed */);
        this.pathLength = pathMeasure.getLength();
    }

    @Override
    public Object get(Object o) {
        return currentFraction;
    }

    @Override
    public void set(Object o, Object inValue) {
        this.currentFraction = (Float) inValue;


        // The fraction is scaled by the path length, so 0 is the start and 1 the end; for example,
        // 0.5 on a 200-unit path reads the point at distance 100.
        pathMeasure.getPosTan(
                currentFraction * pathLength,
                position,
                null // we don't need the tangent
        );
        // One PointF is reused on every set, so the target property receives the same instance
        // each frame and must copy it if it keeps it.
        tempPoint.x = position[0];
        tempPoint.y = position[1];
        targetProperty.set((T) o, tempPoint);

    }

}
