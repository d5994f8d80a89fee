/*
 * Keeps the route list, how far along it the vehicle is, and a count of off-route fixes that
 * callers see through rerouteNeeded; once finished is set, tracking stops until the tracker is
 * reset.
 */
package app.core;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

/**
 * The route to the current target as the vehicle drives it: each position moves the index to the
 * nearest route point ahead and gives back the part still to drive. Three positions in a row more
 * than 60 m off the route ask for a new one.
 */
public final class RouteTracker {
    private static final double OFF_ROUTE_M = 60.0;
    private static final int LOOK_AHEAD = 30;

    public ArrayList<GeoPoint> points;
    public int index;
    public boolean finished;
    public int deviationCount;
    public boolean rerouteNeeded;

    public boolean hasRoute() {
        return points != null && points.size() >= 2 && !finished;
    }

    /** The route still ahead, starting at the given position; null when there is no route. */
    public ArrayList<GeoPoint> advance(GeoPoint pos) {
        if (!hasRoute()) return null;
        int best = index;
        double bestDist = Double.MAX_VALUE;
        // The search covers at most 30 points from the current index, so the index never moves
        // back and a distant later point cannot be matched early.
        for (int i = index; i < Math.min(points.size(), index + LOOK_AHEAD); i++) {
            double d = pos.distanceToAsDouble(points.get(i));
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        // For example, a nearest point 80 m away raises the count, and the third such fix in a row
        // sets rerouteNeeded; one fix within 60 m clears both and moves the index.
        if (bestDist > OFF_ROUTE_M) {
            deviationCount++;
            if (deviationCount >= 3) rerouteNeeded = true;
        } else {
            deviationCount = 0;
            rerouteNeeded = false;
            index = best;
        }
        // With two points, matching the last one sets finished, the result is just the position,
        // and later calls return null.
        if (index >= points.size() - 1) finished = true;
        ArrayList<GeoPoint> ahead = new ArrayList<>();
        ahead.add(pos);
        // The result starts at the given position and then lists the points after the index; min
        // keeps subList within range.
        ahead.addAll(points.subList(Math.min(index + 1, points.size()), points.size()));
        return ahead;
    }

    public ArrayList<GeoPoint> updatePosition(GeoPoint pos) {
        return advance(pos);
    }
}
