// Stand-in for the AWS SDK for Android S3 module (aws-android-sdk-s3, not served): the S3 client. Objects go to the S3-style endpoint named by the
// system property "s3.endpoint" (an HTTP PUT of <endpoint>/<bucket>/<key>), or, without one, into the
// folder named by "s3.dir" (default: the app's files/s3), as <folder>/<bucket>/<key>.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AmazonS3Client implements AmazonS3 {
    private final AWSCredentialsProvider credentials;
    private Region region;

    public AmazonS3Client(AWSCredentialsProvider credentials) {
        this.credentials = credentials;
    }

    @Override
    public void setRegion(Region region) {
        this.region = region;
    }

    /** Stores the file as bucket/key, sending its canned ACL as the SDK does; filesDir is used when no endpoint or folder is configured. */
    public void putObject(String bucket, String key, File file, File filesDir, CannedAccessControlList acl) throws IOException {
        String endpoint = System.getProperty("s3.endpoint");
        if (endpoint != null && !endpoint.isEmpty()) {
            // The key goes into the path percent-encoded, as the SDK sends it (keys may hold spaces).
            String path = bucket + "/" + java.net.URLEncoder.encode(key, "UTF-8").replace("+", "%20").replace("%2F", "/");
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint.replaceAll("/+$", "") + "/" + path).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("x-amz-acl", acl == CannedAccessControlList.Private ? "private" : "public-read");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                copy(in, out);
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code / 100 != 2) throw new IOException("PUT " + bucket + "/" + key + " answered " + code);
            return;
        }
        String dir = System.getProperty("s3.dir");
        File target = new File(new File(dir != null ? new File(dir) : new File(filesDir, "s3"), bucket), key);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }
}
