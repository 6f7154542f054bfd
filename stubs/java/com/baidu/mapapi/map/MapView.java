/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which Maven Central does not serve:
 * the map view. It draws a plain background and the BaiduMap's markers at their places around the map status'
 * centre (Web Mercator projection at the status' zoom level); a double tap reports the tapped point. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFF2EFE9);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (map.onMapDoubleClickListener != null) {
                    map.onMapDoubleClickListener.onMapDoubleClick(fromScreen(e.getX(), e.getY()));
                }
                return true;
            }
        });
    }

    public final BaiduMap getMap() {
        return map;
    }

    /** Nothing to resume: the stand-in renders only when drawn. */
    public final void onResume() {
    }

    /** Nothing to pause: the stand-in renders only when drawn. */
    public final void onPause() {
    }

    /** Nothing to release: the stand-in holds no map engine. */
    public final void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : map.overlays) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            PointF p = toScreen(marker.position);
            Bitmap bitmap = marker.icon == null ? null : marker.icon.bitmap;
            if (bitmap != null) {
                // the picture stands on its point (anchor: bottom centre)
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    /** Size of the whole world in pixels at the current zoom level. */
    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.mapStatus.zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double phi = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }

    private PointF toScreen(LatLng point) {
        double world = worldSize();
        LatLng centre = map.mapStatus.target;
        double x = getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(centre.longitude)) * world;
        double y = getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(centre.latitude)) * world;
        return new PointF((float) x, (float) y);
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        LatLng centre = map.mapStatus.target;
        double mx = mercatorX(centre.longitude) + (x - getWidth() / 2.0) / world;
        double my = mercatorY(centre.latitude) + (y - getHeight() / 2.0) / world;
        double longitude = mx * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }
}
