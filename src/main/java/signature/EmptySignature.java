package signature;

import e2.f_2;

import java.security.MessageDigest;

/**
 * The shared EMPTY instance adds no bytes to the digest, so it changes no key.
 */
public final class EmptySignature implements f_2 {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void b(MessageDigest messageDigest) {
        // Nothing to do.
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
