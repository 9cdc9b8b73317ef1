// Stands in for com.amap.api.maps2d.overlay.PoiOverlay (an AMap 2D demo class, not in the served map2d jar): puts a
// marker on the served AMap for each PoiItem (its title and address as the marker's title and snippet), takes this
// overlay's markers off again, and moves the camera so that all the POIs are in view.
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
    private final AMap aMap;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
        this.aMap = aMap;
        this.pois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            markers.add(aMap.addMarker(new MarkerOptions()
                    .position(latLng(poi))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet())));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        if (pois.isEmpty()) {
            return;
        }
        // With a single POI, this stub moves the camera straight to it at zoom level 17. The AMap
        // demo overlay builds bounds with a 5-pixel padding for one POI as well as for many.
        if (pois.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng(pois.get(0)), 17));
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (PoiItem poi : pois) {
            builder.include(latLng(poi));
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 5));
    }

    private static LatLng latLng(PoiItem poi) {
        return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
    }
}
