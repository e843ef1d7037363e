/*
 * Keeps a text value that callers can use as a success message.
 */
package competent.groove.feetport.log;

public final class LogConstants {

    public static String actionSuccess = "action sucess";
}
