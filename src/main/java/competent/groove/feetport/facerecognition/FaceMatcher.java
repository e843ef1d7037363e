/*
 * Compares a face in a source image file with the faces in a target image file using Amazon
 * Rekognition, and reports each outcome through a FaceMatchCallback. compareFaces sets the region,
 * builds Cognito-backed credentials and a client, reads both files into byte buffers on the
 * calling thread, and builds a request with a 70 percent similarity threshold. The network call
 * then runs in runComparison on a new background thread. Callbacks after a successful load
 * therefore arrive off the caller's thread, while file-read failures call back synchronously
 * before any thread starts. The region field is written in compareFaces and read by resolveRegion,
 * so the assignment must come before the credentials provider is built.
 */
package competent.groove.feetport.facerecognition;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.rekognition.AmazonRekognitionClient;
import com.amazonaws.services.rekognition.AmazonRekognition;
import com.amazonaws.services.rekognition.model.BoundingBox;
import com.amazonaws.services.rekognition.model.CompareFacesMatch;
import com.amazonaws.services.rekognition.model.CompareFacesRequest;
import com.amazonaws.services.rekognition.model.CompareFacesResult;
import com.amazonaws.services.rekognition.model.Image;
import com.amazonaws.regions.Regions;
import com.amazonaws.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class FaceMatcher {
    /**
     * Region name such as "ap-south-1"; resolveRegion reads it, so it must be set before the
     * credentials provider is created.
     */
    private String region = "";
    private String identityPoolId = "";

    /**
     * Returns as soon as the comparison thread starts, and the result comes only through the
     * callback. Errors from building the provider or client propagate to the caller, while
     * file-read errors are reported through the callback instead.
     */
    public final void compareFaces(Context applicationContext, String targetImage, String sourceImage, FaceMatchCallback compareFacesCallBack) throws Exception {
        System.out.println("Failed to load source image " + sourceImage);
        System.out.println("Failed to load source targetImage " + targetImage);
        region = "ap-south-1";
        identityPoolId = region + ":00000000-0000-0000-0000-000000000000";
        // resolveRegion runs here, after region was assigned above, so it yields
        // Regions.AP_SOUTH_1.
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                applicationContext,
                identityPoolId, resolveRegion()
        );
        AmazonRekognition rekognitionClient = new AmazonRekognitionClient(credentialsProvider);
        //Load source and target images and create input parameters
        ByteBuffer source = null;
        ByteBuffer target = null;
        // The whole file is read into memory, and try-with-resources closes the stream on both
        // paths. Any failure, such as a missing file, reports "failed" and returns before a
        // request or thread exists.
        try (FileInputStream sourceStream = new FileInputStream(new File(sourceImage))) {
            source = ByteBuffer.wrap(IOUtils.toByteArray(sourceStream));
        } catch (Exception e) {
            System.out.println("Failed to load source image " + sourceImage);
            compareFacesCallBack.onResult("Face did not match", "failed");
            return;
        }
        // The source is read first, so if both files are missing only the source failure is
        // printed and the callback fires once.
        try (FileInputStream targetStream = new FileInputStream(new File(targetImage))) {
            target = ByteBuffer.wrap(IOUtils.toByteArray(targetStream));
        } catch (Exception e) {
            System.out.println("Failed to load target images: " + targetImage);
            compareFacesCallBack.onResult("Face did not match", "failed");
            return;
        }

        Image sourceImageObj = new Image();
        sourceImageObj.setBytes(source);
        Image targetImageObj = new Image();
        targetImageObj.setBytes(target);

        CompareFacesRequest request = new CompareFacesRequest();
        request.setSourceImage(sourceImageObj);
        request.setTargetImage(targetImageObj);
        // Faces in the target that score below 70 percent similarity are not returned as matches.
        request.setSimilarityThreshold(70f);

        // Rekognition's compareFaces blocks on the network, so it runs on a new thread and
        // compareFaces does not wait. No reference to the thread is kept, so the caller cannot
        // join or interrupt it.
        Thread task = new Thread(() -> runComparison(
                rekognitionClient,
                request,
                compareFacesCallBack
        ));
        task.start();
    }

    /**
     * Maps the region field to the SDK's Regions constant by case-insensitive name. An unlisted
     * name, for example "eu-north-1", gives null.
     */
    private Regions resolveRegion() {
        if (region.equalsIgnoreCase("us-east-2")) return Regions.US_EAST_2;
        if (region.equalsIgnoreCase("us-east-1")) return Regions.US_EAST_1;
        if (region.equalsIgnoreCase("us-west-1")) return Regions.US_WEST_1;
        if (region.equalsIgnoreCase("us-west-2")) return Regions.US_WEST_2;
        if (region.equalsIgnoreCase("ca-central-1")) return Regions.CA_CENTRAL_1;
        if (region.equalsIgnoreCase("ap-south-1")) return Regions.AP_SOUTH_1;
        if (region.equalsIgnoreCase("ap-northeast-2")) return Regions.AP_NORTHEAST_2;
        if (region.equalsIgnoreCase("ap-southeast-1")) return Regions.AP_SOUTHEAST_1;
        if (region.equalsIgnoreCase("ap-southeast-2")) return Regions.AP_SOUTHEAST_2;
        if (region.equalsIgnoreCase("ap-northeast-1")) return Regions.AP_NORTHEAST_1;
        if (region.equalsIgnoreCase("cn-north-1")) return Regions.CN_NORTH_1;
        if (region.equalsIgnoreCase("cn-northwest-1")) return Regions.CN_NORTHWEST_1;
        if (region.equalsIgnoreCase("eu-central-1")) return Regions.EU_CENTRAL_1;
        if (region.equalsIgnoreCase("eu-west-1")) return Regions.EU_WEST_1;
        if (region.equalsIgnoreCase("eu-west-2")) return Regions.EU_WEST_2;
        if (region.equalsIgnoreCase("eu-west-3")) return Regions.EU_WEST_3;
        if (region.equalsIgnoreCase("sa-east-1")) return Regions.SA_EAST_1;
        return null;
    }

    /**
     * The callback can fire several times per call. It fires once with "success" for each element
     * of compareFacesResult.getFaceMatches(), then once with "failed" if getUnmatchedFaces() is non-empty. If both are empty,
     * it never fires.
     */
    private static void runComparison(AmazonRekognition rekognitionClient, CompareFacesRequest request, FaceMatchCallback compareFacesCallBack) {
        try {
            // Any exception from this call or from the loop below is caught and reported as
            // "failed", possibly after some "success" callbacks have already fired.
            CompareFacesResult compareFacesResult = rekognitionClient.compareFaces(request);
            //Display results
            for (CompareFacesMatch match : compareFacesResult.getFaceMatches()) {
                // Rekognition gives bounding-box coordinates as fractions of the image's width and
                // height, not pixels.
                BoundingBox position = match.getFace().getBoundingBox();
                System.out.println("Face at " + position.getLeft().floatValue() + " " + position.getTop()
                        + " " + "matches with " + match.getSimilarity().floatValue() + "% "
                        + "confidence.");
                compareFacesCallBack.onResult("Face matched ", "success");
            }
            // Only the size of this list is used.
            List uncompaireFaces = compareFacesResult.getUnmatchedFaces();
            System.out.println("There was " + uncompaireFaces.size()
                    + " face(s) that did not match");
            if (uncompaireFaces.size() != 0) {
                compareFacesCallBack.onResult("Face did not match", "failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            compareFacesCallBack.onResult("Face did not match", "failed");
        }
    }
}
