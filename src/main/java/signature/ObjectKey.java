/*
 * Glide cache key that wraps any non-null object: the disk digest receives the object's toString
 * bytes, while equality and hash come from the object itself.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // Rejecting null here lets equals, hashCode and updateDiskCacheKey use object without
        // checks.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public final String toString() {
        return new StringBuilder("ObjectKey{object=").append(object).append('}').toString();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET comes from Key; e.g. the version string "12" adds its two encoded bytes.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }
}
