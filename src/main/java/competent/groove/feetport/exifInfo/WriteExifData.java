/*
 * Gathers metadata for a freshly captured image and stamps it into the file's EXIF tags through
 * ExifWriter, in two passes. saveExif fills one ExiInfo with size, date, device, user and a JSON
 * user comment, starts a GpsLocationTracker, and writes at once without coordinates. When the
 * tracker delivers a location, the callback adds latitude, longitude and address to that same
 * ExiInfo object and writes the file again. The later write therefore carries every earlier field
 * plus the location.
 */
package competent.groove.feetport.exifInfo;

import android.content.Context;
import android.graphics.Bitmap;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.exifInfo.model.ExiInfo;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.utils.DeviceInfo;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.MediaUtils;
import competent.groove.feetport.utils.ValueKeys;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public final class WriteExifData {
    /**
     * The dependency injector builds this with a Context and the DataManager that supplies
     * company, user id and username.
     */
    @Inject
    public WriteExifData(Context context, DataManager mDataManager) {
        this.context = context;
        this.dataManager = mDataManager;
    }

    private Context context;

    public final Context getContext() {
        return context;
    }

    private DataManager dataManager;

    /**
     * Returns true on every path, including a null bitmap or a thrown exception, so the result
     * does not signal success.
     */
    public final boolean saveExif(final String file_path, String task_unq_id, final Bitmap bitmap) {
        try {
            // Stays empty if building the JSON throws, and the user comment is then written as an
            // empty string.
            String jsonString = "";
            try {
                // The user comment carries a JSON object with keys company_name, task_unq_id and
                // "field id", the last holding the user id. Each value is stringified, so a null
                // arrives as "null".
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("company_name", "" + dataManager.getCompanyName());
                jsonObject.put("task_unq_id", "" + task_unq_id);
                jsonObject.put("field id", "" + dataManager.getUserId());
                jsonString = "" + jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            long fileKB = MediaUtils.INSTANCE.getFileSizeKb(file_path);

            final ExiInfo exifinfo = new ExiInfo();
            // Width and height come from the passed bitmap, not from the file. A null bitmap
            // throws here and is caught below, so nothing is written.
            exifinfo.setImageWidth("" + bitmap.getWidth());
            exifinfo.setImageLength("" + bitmap.getHeight());
            exifinfo.setDateTime("" + DateUtils.INSTANCE.currentDayMonthYear() + "and" + DateUtils.INSTANCE.currentDayMonthYear());
            exifinfo.setFilePath("" + file_path);
            // File path and size are kept on the ExiInfo, but ExifWriter.writeExif copies neither
            // into a tag.
            exifinfo.setFileSize("" + fileKB);
            exifinfo.setModel("" + DeviceInfo.Companion.getHelper().getModel());
            exifinfo.setMake("" + DeviceInfo.Companion.getHelper().getBrand());

            exifinfo.setUserComment("" + jsonString);
            exifinfo.setOrientation("" + ValueKeys.INSTANCE.getKeyOneB());
            exifinfo.setArtist("" + dataManager.getUsername());

            // Writes the data again once a location fix arrives
            GpsLocationTracker gpsLocationTracker = new GpsLocationTracker(context, new TrackingCallback() {
                @Override
                public void deliver(LocationTrackingRequest it) {
                    // After a null delivery the file keeps only the first write, which has no
                    // location.
                    if (it == null) {
                        return;
                    }
                    timber.log.Timber.d("WriteExifData getLocation on camera  " + it.getLatitude() + " addresss  " + it.getAddress());
                    timber.log.Timber.d("WriteExifData camera save image captured location");
                    LocationStatusHelper locationStatusHelper = LocationStatusHelper.INSTANCE;
                    timber.log.Timber.d("WriteExifData isgpsenable  " + locationStatusHelper.isGpsEnabled(locationStatusHelper.getTag(), getContext()));

                    timber.log.Timber.d("WriteExifData getLocation on camera  " + it.getLatitude() + " addresss  " + it.getAddress());

                    exifinfo.setLatitude(it.getLatitude());
                    exifinfo.setLongitude(it.getLongitude());
                    exifinfo.setAddress(it.getAddress());

                    // Rewrites the file with the full ExiInfo, now including coordinates and
                    // address as text.
                    ExifWriter.writeExif(file_path, exifinfo);
                    timber.log.Timber.d("WriteExifData camera save image captured write exif data");

                }
            });
            // The captured exifinfo is final, which lets this callback keep updating it after
            // saveExif has returned.
            gpsLocationTracker.restartTracking();

            // This first pass runs before any location has been delivered, so it carries no
            // coordinates from the tracker.
            ExifWriter.writeExif(file_path, exifinfo);
            return true;

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return true;
    }

}
