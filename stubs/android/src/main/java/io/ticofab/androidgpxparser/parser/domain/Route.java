// Stand-in for io.ticofab.androidgpxparser.parser.domain.Route (androidgpxparser, not served): a GPX <rte>.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.List;

public class Route {

    private final List<Point> routePoints;

    public Route(List<Point> routePoints) {
        this.routePoints = routePoints;
    }

    /**
     * Gives plain Points here, where the library's Route gives RoutePoints.
     */
    public List<Point> getRoutePoints() {
        return routePoints;
    }
}
