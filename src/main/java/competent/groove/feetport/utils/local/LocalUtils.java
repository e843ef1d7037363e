package competent.groove.feetport.utils.local;

/**
 * Local helpers for the task screens. Its only caller creates it and keeps no reference.
 */
public final class LocalUtils {
    public LocalUtils() {
    }
}
