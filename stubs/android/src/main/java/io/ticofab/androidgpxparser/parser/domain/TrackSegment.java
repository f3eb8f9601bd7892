// Stand-in for io.ticofab.androidgpxparser.parser.domain.TrackSegment (androidgpxparser, not served): a GPX <trkseg>.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.List;

public class TrackSegment {

    private final List<Point> trackPoints;

    public TrackSegment(List<Point> trackPoints) {
        this.trackPoints = trackPoints;
    }

    /**
     * Gives plain Points here, where the library's TrackSegment gives TrackPoints.
     */
    public List<Point> getTrackPoints() {
        return trackPoints;
    }
}
