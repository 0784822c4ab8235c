// A stand-in for the AMap map SDK, written for this project: the map service (tiles, camera) is
// not rebuilt. The map keeps its markers, text labels and own location, which its MapView draws
// on a plain background with the view fitted to them; it dispatches marker and map clicks, shows
// one info window at a time, and activates its LocationSource while the location layer is on.
package com.amap.api.maps;

import android.graphics.Color;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<TextOptions> texts = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();

    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActivated;
    private boolean destroyed;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    mapView.requestLayout();
                    mapView.invalidate();
                }
            };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.requestLayout();
        mapView.invalidate();
        return marker;
    }

    public void addText(TextOptions options) {
        texts.add(options);
        mapView.requestLayout();
        mapView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /**
     * The markers on screen: the view is fitted to all of them, so all markers.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (locationActivated) {
            locationSource.deactivate();
            locationActivated = false;
        }
        this.locationSource = source;
        updateLocationActivation();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        updateLocationActivation();
    }

    /**
     * The map draws the own location one way only (a dot), so the type changes nothing.
     */
    public void setMyLocationType(int type) {
    }

    /**
     * Shows the marker's info window (closing any other): the adapter's getInfoWindow view, else
     * its getInfoContents view, else the marker's title and snippet.
     */
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            if (marker.getTitle() == null && marker.getSnippet() == null) {
                return;
            }
            TextView text = new TextView(mapView.getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
            int padding = mapView.dp(8);
            text.setPadding(padding, padding, padding, padding);
            text.setText(marker.getSnippet() == null ? marker.getTitle()
                    : marker.getTitle() == null ? marker.getSnippet()
                    : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        infoWindowMarker = marker;
        mapView.showInfoWindow(window);
    }

    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            mapView.showInfoWindow(null);
        }
    }

    /**
     * A click on the marker: the OnMarkerClickListener hears it; unless it returns true, the info
     * window is shown. Returns whether the listener handled it.
     */
    public boolean dispatchMarkerClick(Marker marker) {
        boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!handled) {
            showInfoWindow(marker);
        }
        return handled;
    }

    void dispatchMapClick(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    List<Marker> getMarkers() {
        return markers;
    }

    List<TextOptions> getTexts() {
        return texts;
    }

    Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /**
     * The own location while the location layer is on, else null.
     */
    Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    void destroy() {
        destroyed = true;
        updateLocationActivation();
    }

    private void updateLocationActivation() {
        boolean wanted = myLocationEnabled && locationSource != null && !destroyed;
        if (wanted && !locationActivated) {
            locationActivated = true;
            locationSource.activate(locationListener);
        } else if (!wanted && locationActivated) {
            locationActivated = false;
            locationSource.deactivate();
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
