// Stand-in for the points of io.ticofab.androidgpxparser.parser.domain (androidgpxparser, not served): a GPX way point,
// route point or track point, with its elevation in metres when the file gives one.
package io.ticofab.androidgpxparser.parser.domain;

/**
 * One class serves every point here, where androidgpxparser has WayPoint, RoutePoint and
 * TrackPoint.
 */
public class Point {

    private final Double latitude;
    private final Double longitude;
    private final Double elevation;

    public Point(Double latitude, Double longitude, Double elevation) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getElevation() {
        return elevation;
    }
}
