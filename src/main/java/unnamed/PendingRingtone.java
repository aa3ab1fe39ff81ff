/*
 * The fields are static, so only one choice is kept at a time, and only while the process lives.
 */
package unnamed;

/**
 * The ringtone choice kept while the user is away on a system screen (write settings, contact
 * picker).
 */
public class PendingRingtone {
    public static String source;
    public static String title;
    public static String ringtoneUri;
    public static int ringtoneType;
}
