/*
 * Collects path points in call order for an animator. PointEvaluator curves each QUAD point from
 * the point before it, so the first point, added by moveTo, sets where the path begins.
 */
package com.elnedex.yuebaobao.anim.path;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of curved pieces for a view to travel along: moveTo starts it, quadTo (a
 * quadratic curve bent towards a control point) adds a piece. An ObjectAnimator.ofObject with
 * a PointEvaluator over getPoints() gives the positions along it.
 */
public class ArcPathBuilder {

    /** The end of one piece of the path, with how it is reached. */
    public static class PathPoint {
        public static final int MOVE = 0;
        public static final int QUAD = 2;

        public final float x;
        public final float y;
        public final float controlX;
        public final float controlY;
        public final int operation;

        /**
         * MOVE points carry control 0, 0, which the evaluator ignores.
         */
        PathPoint(int operation, float controlX, float controlY, float x, float y) {
            this.operation = operation;
            this.controlX = controlX;
            this.controlY = controlY;
            this.x = x;
            this.y = y;
        }

        public static PathPoint at(float x, float y) {
            return new PathPoint(MOVE, 0, 0, x, y);
        }
    }

    /**
     * getPoints returns this list itself, so later additions show to whoever holds it.
     */
    private final List<PathPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(PathPoint.at(x, y));
    }

    /** A curve to (x, y) bent towards (controlX, controlY). */
    public void quadTo(float controlX, float controlY, float x, float y) {
        points.add(new PathPoint(PathPoint.QUAD, controlX, controlY, x, y));
    }

    public List<PathPoint> getPoints() {
        return points;
    }
}
