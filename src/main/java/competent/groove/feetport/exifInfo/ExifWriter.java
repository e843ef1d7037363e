/*
 * Copies the fields of an ExiInfo object into the EXIF tags of an image file through Android's
 * ExifInterface, then saves and reads a few tags back for debug logging. GPS coordinates arrive as
 * decimal-degree strings and GpsFormatter turns them into degree/minute/second rationals plus
 * hemisphere letters. The GPS block has its own try, so a missing or unparsable coordinate drops
 * only location tags and the other tags are still written. Any other failure, such as a path
 * ExifInterface cannot open, abandons the whole write without saving.
 */
package competent.groove.feetport.exifInfo;

import android.media.ExifInterface;

import competent.groove.feetport.exifInfo.model.ExiInfo;

public final class ExifWriter {

    /**
     * Failures are reported only through printStackTrace, so callers cannot tell whether the file
     * was changed.
     */
    public static final void writeExif(final String filePath, final ExiInfo info) {
        try {
            ExifInterface ei = new ExifInterface(filePath);
            timber.log.Timber.d("exifinfo  " + info);
            try {
                GpsFormatter gpsFormatter = GpsFormatter.INSTANCE;

                // Double.parseDouble throws on a null or non-numeric latitude, which skips all
                // four GPS tags; a bad longitude skips only the two longitude tags because the
                // latitude ones are already set.
                ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "" + gpsFormatter.toDms(Double.parseDouble(info.getLatitude())));
                ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "" + gpsFormatter.latitudeRef(Double.parseDouble(info.getLatitude())));
                ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "" + gpsFormatter.toDms(Double.parseDouble(info.getLongitude())));
                ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "" + gpsFormatter.longitudeRef(Double.parseDouble(info.getLongitude())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Concatenating with "" turns a null getter result into the text "null", and that text
            // is what gets stored in the tag.
            ei.setAttribute(ExifInterface.TAG_MODEL, ""+ info.getModel());
            ei.setAttribute(ExifInterface.TAG_MAKE, ""+ info.getMake());
            ei.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, ""+ info.getExposureTime());
            ei.setAttribute(ExifInterface.TAG_FLASH, "" + info.getFlash());
            ei.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "" + info.getImageLength());
            ei.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "" + info.getImageWidth());
            ei.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "" + info.getFocalLength());
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, "" + info.getOrientation());
            ei.setAttribute(ExifInterface.TAG_WHITE_BALANCE, "" + info.getWhiteBalance());


            ei.setAttribute(ExifInterface.TAG_DATETIME, "" + info.getDateTime());
            ei.setAttribute(ExifInterface.TAG_ARTIST, "" + info.getArtist());
            ei.setAttribute(ExifInterface.TAG_USER_COMMENT, "" + info.getUserComment());
            ei.setAttribute(ExifInterface.TAG_GPS_AREA_INFORMATION, "" + info.getAddress());


            // Nothing reaches the file until this call; the setAttribute calls above only change
            // the in-memory copy.
            ei.saveAttributes();
            timber.log.Timber.d("Exif info has written succesfully");
            // These tags are read back after saving so the log shows what was stored.
            timber.log.Timber.d("Exif exif info " + ei.getAttribute(ExifInterface.TAG_DATETIME));
            timber.log.Timber.d("Exif exif ExifInterface.TAG_GPS_LATITUDE " + ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
            timber.log.Timber.d("Exif exif TAG_GPS_LONGITUDE " + ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
            timber.log.Timber.d("Exif exif TAG_MODEL " + ei.getAttribute(ExifInterface.TAG_MODEL));
            timber.log.Timber.d("Exif exif TAG_MAKE " + ei.getAttribute(ExifInterface.TAG_MAKE));
            timber.log.Timber.d("Exif exif TAG_IMAGE_LENGTH " + ei.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
            timber.log.Timber.d("Exif exif TAG_IMAGE_WIDTH " + ei.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
            timber.log.Timber.d("Exif exif TAG_GPS_AREA_INFORMATION " + ei.getAttribute(ExifInterface.TAG_GPS_AREA_INFORMATION));
            timber.log.Timber.d("Exif exif TAG_ARTIST " + ei.getAttribute(ExifInterface.TAG_ARTIST));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
