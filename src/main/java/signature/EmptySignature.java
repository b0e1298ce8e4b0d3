/*
 * Glide cache key that adds nothing to the disk cache digest; EMPTY is its shared instance.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Nothing to do.
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
