/*
 * Shared statics, so whoever writes last sets the phrase for every reader. All three start null.
 */
package phrase;

/**
 * The three parts of the preset screen's phrase, written by Second_ringtone_maker before it builds
 * the text.
 */
public final class RingtonePhrase {
    public static String prefix;
    public static String name;
    public static String postfix;
}
