package signature;

import b3.j_2;

import e2.f_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements f_2 {
    public final int uiMode;
    public final f_2 signature;

    public UiModeSignature(int uiMode, f_2 signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    /**
     * The wrapped signature is digested first, then uiMode as 4 big-endian bytes (0x20 gives 00 00
     * 00 20). Swapping this order changes every resulting key.
     */
    @Override
    public final void b(MessageDigest messageDigest) {
        signature.b(messageDigest);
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
        return j_2.f(signature, uiMode);
    }
}
