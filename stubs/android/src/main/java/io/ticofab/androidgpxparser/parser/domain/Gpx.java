// Stand-in for io.ticofab.androidgpxparser.parser.domain.Gpx (androidgpxparser, not served): a parsed GPX file.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.List;

public class Gpx {

    private final List<Point> wayPoints;
    private final List<Route> routes;
    private final List<Track> tracks;

    public Gpx(List<Point> wayPoints, List<Route> routes, List<Track> tracks) {
        this.wayPoints = wayPoints;
        this.routes = routes;
        this.tracks = tracks;
    }

    /**
     * Gives plain Points here, where androidgpxparser's Gpx gives WayPoints.
     */
    public List<Point> getWayPoints() {
        return wayPoints;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
