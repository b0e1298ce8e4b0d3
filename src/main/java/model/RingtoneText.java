/*
 * Static fields, so values outlive any one screen and the last write wins. Each starts null.
 */
package model;

/**
 * The three parts of the custom screen's phrase, written by custom_english before it builds the
 * text.
 */
public final class RingtoneText {
    public static String prefix;
    public static String name;
    public static String postfix;
}
