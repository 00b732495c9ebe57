/*
 * Gives the point a fraction t of the way from start to end. A QUAD end is reached along a
 * quadratic Bezier curve, and any other end is jumped to at once.
 */
package com.elnedex.yuebaobao.anim.path;

import android.animation.TypeEvaluator;

/**
 * The position a fraction of the way along one piece of an ArcPathBuilder path.
 */
public class PointEvaluator implements TypeEvaluator<ArcPathBuilder.PathPoint> {

    @Override
    public ArcPathBuilder.PathPoint evaluate(float t, ArcPathBuilder.PathPoint start, ArcPathBuilder.PathPoint end) {
        float x;
        float y;
        if (end.operation == ArcPathBuilder.PathPoint.QUAD) {
            float u = 1 - t;
            // Example: at t = 0.5 from (0,0) via control (10,20) to (20,0), x = 0 + 5 + 5 = 10 and
            // y = 0 + 10 + 0 = 10.
            x = u * u * start.x + 2 * u * t * end.controlX + t * t * end.x;
            y = u * u * start.y + 2 * u * t * end.controlY + t * t * end.y;
        } else {
            x = end.x;
            y = end.y;
        }
        return ArcPathBuilder.PathPoint.at(x, y);
    }
}
