/*
 * Process-wide and concurrent, so any thread may read or fill it. Nothing here removes entries.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One version key per package name, filled by RingtoneItem on first use.
 */
public final class AppVersionSignature {
    public static final ConcurrentHashMap<String, Key> cache = new ConcurrentHashMap<>();
}
