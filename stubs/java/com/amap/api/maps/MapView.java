// A stand-in for the AMap map SDK's MapView, written for this project: no map tiles are loaded.
// It draws the AMap's markers (red pins), text labels (centred) and own location (a blue dot) on
// a plain background, with the view fitted to all of them, places the open info window above its
// marker, and turns a tap into a marker click (within 24dp of a marker) or a map click.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TextOptions;

import java.util.List;

public class MapView extends FrameLayout {

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private float downX;
    private float downY;

    // The fitted view: screen x = originX + (longitude - minLng) * scale, screen y = originY +
    // (maxLat - latitude) * scale.
    private double minLng;
    private double maxLat;
    private double scale;
    private float originX;
    private float originY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Nothing to restore: the map keeps no state of its own across instances.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Nothing to resume: no tiles are loaded.
     */
    public void onResume() {
    }

    /**
     * Nothing to pause: no tiles are loaded.
     */
    public void onPause() {
    }

    /**
     * Ends the map: its location source is deactivated.
     */
    public void onDestroy() {
        map.destroy();
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Shows this view as the info window (null: none), replacing the previous one.
     */
    void showInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitView();
        Marker marker = map.getInfoWindowMarker();
        if (infoWindow != null && marker != null && marker.getPosition() != null) {
            PointF point = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int l = Math.round(point.x) - w / 2;
            int t = Math.round(point.y) - dp(16) - h;
            infoWindow.layout(l, t, l + w, t + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The visible area is refitted to the current content on every draw, unlike the AMap SDK,
        // where the camera stays where it was set and adding markers does not move it.
        fitView();
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            PointF point = toScreen(p.latitude, p.longitude);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(point.x, point.y, dp(8), paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, dp(3), paint);
        }
        for (TextOptions text : map.getTexts()) {
            if (text.getPosition() == null || text.getText() == null) {
                continue;
            }
            drawText(canvas, text);
        }
        Location location = map.getMyLocation();
        if (location != null) {
            PointF point = toScreen(location.getLatitude(), location.getLongitude());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, dp(9), paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(point.x, point.y, dp(7), paint);
        }
    }

    private void drawText(Canvas canvas, TextOptions text) {
        PointF point = toScreen(text.getPosition().latitude, text.getPosition().longitude);
        paint.setTypeface(text.getTypeface());
        paint.setTextSize(text.getFontSize());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text.getText());
        float height = metrics.descent - metrics.ascent;
        float left = point.x - width / 2;
        float top = point.y - height / 2;
        paint.setColor(text.getBackgroundColor());
        canvas.drawRect(new RectF(left, top, left + width, top + height), paint);
        paint.setColor(text.getFontColor());
        canvas.drawText(text.getText(), left, top - metrics.ascent, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags only remember the press point here and never pan or zoom the map, unlike the AMap
        // SDK's MapView, which moves and scales the map with touch gestures; here only a release
        // within the touch slop of the press acts, as a tap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        fitView();
        Marker nearest = null;
        float nearestDistance = dp(24);
        List<Marker> markers = map.getMarkers();
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            PointF point = toScreen(p.latitude, p.longitude);
            float distance = (float) Math.hypot(point.x - x, point.y - y);
            if (distance <= nearestDistance) {
                nearest = marker;
                nearestDistance = distance;
            }
        }
        if (nearest != null) {
            nearest.performClick();
        } else {
            map.dispatchMapClick(new LatLng(maxLat - (y - originY) / scale, minLng + (x - originX) / scale));
        }
    }

    /**
     * Fits the view to the markers, texts and own location, with a 48dp margin; around a single
     * point it shows about 0.02 degrees.
     */
    private void fitView() {
        double west = Double.MAX_VALUE, east = -Double.MAX_VALUE;
        double south = Double.MAX_VALUE, north = -Double.MAX_VALUE;
        boolean any = false;
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            if (p != null) {
                west = Math.min(west, p.longitude);
                east = Math.max(east, p.longitude);
                south = Math.min(south, p.latitude);
                north = Math.max(north, p.latitude);
                any = true;
            }
        }
        for (TextOptions text : map.getTexts()) {
            LatLng p = text.getPosition();
            if (p != null) {
                west = Math.min(west, p.longitude);
                east = Math.max(east, p.longitude);
                south = Math.min(south, p.latitude);
                north = Math.max(north, p.latitude);
                any = true;
            }
        }
        Location location = map.getMyLocation();
        if (location != null) {
            west = Math.min(west, location.getLongitude());
            east = Math.max(east, location.getLongitude());
            south = Math.min(south, location.getLatitude());
            north = Math.max(north, location.getLatitude());
            any = true;
        }
        if (!any) {
            west = east = 0;
            south = north = 0;
        }
        double lngSpan = Math.max(east - west, 0.02);
        double latSpan = Math.max(north - south, 0.02);
        double centreLng = (west + east) / 2;
        double centreLat = (south + north) / 2;
        float margin = dp(48);
        float width = Math.max(getWidth() - 2 * margin, 1);
        float height = Math.max(getHeight() - 2 * margin, 1);
        scale = Math.min(width / lngSpan, height / latSpan);
        minLng = centreLng - lngSpan / 2;
        maxLat = centreLat + latSpan / 2;
        originX = margin + (float) (width - lngSpan * scale) / 2;
        originY = margin + (float) (height - latSpan * scale) / 2;
    }

    private PointF toScreen(double latitude, double longitude) {
        return new PointF(originX + (float) ((longitude - minLng) * scale),
                originY + (float) ((maxLat - latitude) * scale));
    }
}
