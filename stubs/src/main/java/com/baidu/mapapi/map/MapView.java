// Stand-in for the Baidu Map SDK's MapView: a plain view that draws the overlays of its BaiduMap
// (lines and markers, over a flat background; no map tiles) in Web Mercator around the map's
// centre, which starts at the device position (see LocalPlaces), and places the info window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPlaces;

/**
 * Unlike the SDK's MapView, this one cannot be panned or zoomed by touch: centre and zoom change
 * only through BaiduMap.setMapStatus, and a span to fit waits until the view has a size and is
 * then sized to 80% of the view. With a marker click listener set, every touch is consumed and
 * only finger-up taps near markers are acted on.
 */
public class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFF2EFE9;
    private static final int DOT = 0xFF3385FF;

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new BaiduMap(this, LocalPlaces.position());
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /** Nothing runs in the background, so there is nothing to pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Here onDestroy only takes the overlays and info window off the map, whereas the SDK's
     * onDestroy releases the map view itself.
     */
    public void onDestroy() {
        map.clear();
    }

    void mapChanged() {
        requestLayout();
        invalidate();
    }

    void showInfoWindow(InfoWindow window) {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        if (window != null) {
            infoView = window.view;
            if (infoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) infoView.getParent()).removeView(infoView);
            }
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mapChanged();
    }

    private static double x(double lng, double world) {
        return (lng + 180) / 360 * world;
    }

    private static double y(double lat, double world) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }

    /** Turns a pending span into centre and zoom once the view has a size. */
    private void fit() {
        if (map.fitSouthwest == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        LatLng sw = map.fitSouthwest;
        LatLng ne = map.fitNortheast;
        map.fitSouthwest = null;
        map.fitNortheast = null;
        map.center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double dx = Math.abs(x(ne.longitude, 256) - x(sw.longitude, 256));
        double dy = Math.abs(y(ne.latitude, 256) - y(sw.latitude, 256));
        double scale = Math.min(dx > 0 ? 0.8 * getWidth() / dx : Double.MAX_VALUE,
                dy > 0 ? 0.8 * getHeight() / dy : Double.MAX_VALUE);
        if (scale != Double.MAX_VALUE) {
            map.zoom = (float) Math.max(3, Math.min(21, Math.log(scale) / Math.log(2)));
        }
    }

    private PointF toScreen(LatLng p) {
        double world = 256 * Math.pow(2, map.zoom);
        return new PointF((float) (x(p.longitude, world) - x(map.center.longitude, world) + getWidth() / 2.0),
                (float) (y(p.latitude, world) - y(map.center.latitude, world) + getHeight() / 2.0));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
        if (infoView != null && map.infoWindow != null) {
            PointF p = toScreen(map.infoWindow.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = (int) (p.x - w / 2f);
            int t = (int) (p.y + map.infoWindow.yOffset - h);
            infoView.layout(l, t, l + w, t + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fit();
        canvas.drawColor(BACKGROUND);
        for (Overlay o : map.overlays) {
            if (o.points.size() > 1) {
                Path path = new Path();
                for (int i = 0; i < o.points.size(); i++) {
                    PointF p = toScreen(o.points.get(i));
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(8);
                paint.setColor(o.color);
                canvas.drawPath(path, paint);
                continue;
            }
            PointF p = toScreen(o.points.get(0));
            Bitmap bitmap = o.icon == null ? null : o.icon.getBitmap(getContext());
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(DOT);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
    }

    /** A tap within 48 pixels of a marker goes to the marker click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.markerClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                Overlay o = map.overlays.get(i);
                PointF p = toScreen(o.points.get(0));
                if (o instanceof Marker && Math.hypot(event.getX() - p.x, event.getY() - p.y + 24) < 48) {
                    map.markerClickListener.onMarkerClick((Marker) o);
                    break;
                }
            }
        }
        return true;
    }
}
