/*
 * Callback receiving a face-comparison message text and a "success" or "failed" status.
 */
package competent.groove.feetport.facerecognition;

public interface FaceMatchCallback
{
    public void onResult(String bitmap , String status);
}
