// Stand-in for io.ticofab.androidgpxparser.parser.GPXParser (androidgpxparser, not served): parses a GPX 1.1 (or 1.0)
// file into its way points, routes and tracks, each point with latitude, longitude and elevation; other elements are
// skipped.
package io.ticofab.androidgpxparser.parser;

import android.util.Xml;

import io.ticofab.androidgpxparser.parser.domain.Gpx;
import io.ticofab.androidgpxparser.parser.domain.Point;
import io.ticofab.androidgpxparser.parser.domain.Route;
import io.ticofab.androidgpxparser.parser.domain.Track;
import io.ticofab.androidgpxparser.parser.domain.TrackSegment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GPXParser {

    /**
     * Leaves the stream open, whereas the library's parse closes it in a finally block.
     */
    public Gpx parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        parser.nextTag();
        // The gpx element's version and creator attributes are not read, while the library keeps
        // them in its Gpx.
        parser.require(XmlPullParser.START_TAG, null, "gpx");

        List<Point> wayPoints = new ArrayList<>();
        List<Route> routes = new ArrayList<>();
        List<Track> tracks = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "wpt":
                    wayPoints.add(readPoint(parser));
                    break;
                case "rte":
                    routes.add(new Route(readPoints(parser, "rtept")));
                    break;
                case "trk":
                    tracks.add(readTrack(parser));
                    break;
                default:
                    skip(parser);
            }
        }
        return new Gpx(wayPoints, routes, tracks);
    }

    private Track readTrack(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<TrackSegment> segments = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("trkseg".equals(parser.getName())) {
                segments.add(new TrackSegment(readPoints(parser, "trkpt")));
            } else {
                skip(parser);
            }
        }
        return new Track(segments);
    }

    /** The points named pointTag inside the current element (a route or a track segment). */
    private List<Point> readPoints(XmlPullParser parser, String pointTag) throws XmlPullParserException, IOException {
        List<Point> points = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (pointTag.equals(parser.getName())) {
                points.add(readPoint(parser));
            } else {
                skip(parser);
            }
        }
        return points;
    }

    private Point readPoint(XmlPullParser parser) throws XmlPullParserException, IOException {
        Double latitude = Double.valueOf(parser.getAttributeValue(null, "lat"));
        Double longitude = Double.valueOf(parser.getAttributeValue(null, "lon"));
        Double elevation = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("ele".equals(parser.getName())) {
                elevation = Double.valueOf(parser.nextText().trim());
            } else {
                skip(parser);
            }
        }
        return new Point(latitude, longitude, elevation);
    }

    /** Skips the current element with all it holds. */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                default:
                    break;
            }
        }
    }
}
