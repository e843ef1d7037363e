/*
 * Converts decimal degrees into the EXIF rational string form. The hemisphere letter is chosen
 * separately because toDms drops the sign.
 */
package competent.groove.feetport.exifInfo;

public final class GpsFormatter {
    public static final GpsFormatter INSTANCE = new GpsFormatter();
    /**
     * One builder is shared by every call; toDms clears it first and returns a new String, so a
     * later call does not change an earlier result.
     */
    private static final StringBuilder buffer = new StringBuilder(20);

    private GpsFormatter() {
    }

    // Degrees, minutes and seconds as EXIF rationals: "d/1,m/1,s*1000/1000,"
    public final String toDms(double input) {
        final double number = Math.abs(input);
        final int degrees = (int) number;
        final double remainder = number * 60.0 - degrees * 60.0;
        final int minutes = (int) remainder;
        // Example: 10.5 gives 10 degrees, remainder 630 - 600 = 30 so 30 minutes, then 0 seconds,
        // written "10/1,30/1,0/1000,"; -10.5 gives the same text. Seconds are truncated to
        // thousandths, not rounded.
        final double second = remainder * 60.0 - minutes * 60.0;

        final StringBuilder result = buffer;
        result.setLength(0);
        result.append(degrees).append("/1,").
                append(minutes).append("/1,").
                append((int) (second * 1000)).append("/1000,");
        final String str = result.toString();
        return str;
        }

    public final String latitudeRef(double latitude) {
        // Zero counts as north; only strictly negative values give S.
        return latitude < 0 ? "S" : "N";
    }

    public final String longitudeRef(double longitude) {
        // Zero counts as east; only strictly negative values give W.
        return longitude < 0 ? "W" : "E";
    }
    }
