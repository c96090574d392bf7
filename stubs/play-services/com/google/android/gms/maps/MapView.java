// Stand-in for Play services' MapView (Play services absent): hands out its GoogleMap and draws its lines and markers, no tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GoogleMap map;
    private boolean resumed;
    private Bitmap defaultPin;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        for (OnMapReadyCallback callback : pendingCallbacks) {
            deliver(callback);
        }
        pendingCallbacks.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            deliver(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map = null;
        pendingCallbacks.clear();
        defaultPin = null;
        invalidate();
    }

    public void onLowMemory() {
        defaultPin = null;
    }

    void onMapChanged() {
        if (resumed) {
            invalidate();
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(readyMap);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        double worldSize = 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.cameraZoom);
        double originX = worldX(map.cameraTarget, worldSize) - getWidth() / 2.0;
        double originY = worldY(map.cameraTarget, worldSize) - getHeight() / 2.0;

        for (Polyline polyline : map.polylines) {
            Path path = new Path();
            List<LatLng> points = polyline.getPoints();
            for (int i = 0; i < points.size(); i++) {
                float x = (float) (worldX(points.get(i), worldSize) - originX);
                float y = (float) (worldY(points.get(i), worldSize) - originY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(polyline.getColor());
            linePaint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, linePaint);
        }

        for (Marker marker : map.markers) {
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : getDefaultPin();
            float x = (float) (worldX(marker.getPosition(), worldSize) - originX);
            float y = (float) (worldY(marker.getPosition(), worldSize) - originY);
            // anchored at the middle of its bottom edge
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
        }
    }

    // Web Mercator projection of a point onto a square world of the given size in pixels
    private static double worldX(LatLng latLng, double worldSize) {
        return (latLng.longitude + 180.0) / 360.0 * worldSize;
    }

    private static double worldY(LatLng latLng, double worldSize) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    private Bitmap getDefaultPin() {
        if (defaultPin == null) {
            float density = getResources().getDisplayMetrics().density;
            int width = Math.round(20 * density);
            int height = Math.round(30 * density);
            defaultPin = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultPin);
            float radius = width / 2f;
            Path pin = new Path();
            pin.addCircle(radius, radius, radius, Path.Direction.CW);
            pin.moveTo(radius / 3f, radius * 1.6f);
            pin.lineTo(radius, height);
            pin.lineTo(width - radius / 3f, radius * 1.6f);
            pin.close();
            pinPaint.setColor(Color.rgb(234, 67, 53));
            canvas.drawPath(pin, pinPaint);
            pinPaint.setColor(Color.rgb(165, 14, 14));
            canvas.drawCircle(radius, radius, radius / 3f, pinPaint);
        }
        return defaultPin;
    }
}
