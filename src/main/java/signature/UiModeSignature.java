/*
 * Glide signature that combines a wrapped key with a UI mode integer, so the same resource is
 * cached separately for each mode.
 */
package signature;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {
    public final int uiMode;
    public final Key signature;

    public UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // Runs after the wrapped key, adding uiMode as 4 big-endian bytes, e.g. 0x20 adds 00 00 00
        // 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both parts, matching equals, which compares both.
        return Util.hashCode(signature, uiMode);
    }
}
