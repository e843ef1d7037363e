package competent.groove.feetport.distance;

public final class DistanceCalculator {
    public static final DistanceCalculator INSTANCE = new DistanceCalculator();

    private DistanceCalculator() {
    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines. One degree of arc comes
     * to about 111.19 km. Math.acos returns NaN rather than throwing when rounding pushes its
     * argument just past 1, for example for identical points, so the argument is clamped first.
     */
    public static final double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dist = 0;
        try {
            double theta = lon1 - lon2;
            dist = (double) (Math.sin(INSTANCE.toRadians(lat1)) * Math.sin(INSTANCE.toRadians(lat2))) + (Math.cos(INSTANCE.toRadians(lat1)) * Math.cos(INSTANCE.toRadians(lat2)) * Math.cos(INSTANCE.toRadians(theta)));
            dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
            dist = INSTANCE.toDegrees(dist);
            // 69.09 statute miles per degree of arc, then miles to kilometres
            dist = dist * 69.09 * 1.609344;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dist;
    }

    private final double toDegrees(double rad) {
        return (rad * 180) / Math.PI;
    }

    private final double toRadians(double deg) {
        return (deg * Math.PI) / 180.0;
    }

}
