package competent.groove.feetport.utils;

/**
 * The fixed hosts the code names: the sign-in page, the sign-up API, the version check, the data
 * recovery post, file storage and the outside web APIs. Each URL stays as the code gives it unless
 * the system property "feetport.server" names another server (such as the stand-in under
 * stubs/server); then its scheme and host are replaced by that server, keeping path and query. The
 * bucket of a storage host (bucket.s3.amazonaws.com, account.blob.core.windows.net) becomes the
 * first path segment.
 */
public final class BaseUrls {

    public static final String SERVER_PROPERTY = "feetport.server";

    private BaseUrls() {
    }

    public static String of(String url) {
        String server = System.getProperty(SERVER_PROPERTY, "");
        int start = url == null ? -1 : url.indexOf("://");
        if (server.isEmpty() || start < 0) {
            return url;
        }
        int end = url.indexOf('/', start + 3);
        String host = url.substring(start + 3, end < 0 ? url.length() : end);
        boolean storage = host.endsWith(".s3.amazonaws.com") || host.endsWith(".blob.core.windows.net");
        // "|" and spaces, which the outside APIs take raw, are escaped for a server that parses strictly.
        String rest = end < 0 ? "" : url.substring(end).replace("|", "%7C").replace(" ", "%20");
        return server.replaceAll("/+$", "") + (storage ? "/" + host.substring(0, host.indexOf('.')) : "") + rest;
    }

    /** of(scheme + domain) split again into its scheme (with "://") and the rest, as the sign-in flow keeps them. */
    public static String[] split(String scheme, String domain) {
        String url = of(scheme + domain);
        int cut = url.indexOf("://") + 3;
        return new String[]{url.substring(0, cut), url.substring(cut)};
    }
}
