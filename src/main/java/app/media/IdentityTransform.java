/*
 * Provides a transformation that changes nothing, plus one shared instance of it.
 */
package app.media;

import androidx.annotation.NonNull;

import com.bumptech.glide.h_2;

import java.security.MessageDigest;

import transform.Transformation;

import resource.Resource;

/** Transformation that hands the resource back unchanged and adds nothing to the digest. */
public final class IdentityTransform<T> implements Transformation<T> {
    /**
     * One shared instance. The class keeps no state, so it can be reused for any resource type.
     */
    public static final IdentityTransform<?> instance;

    @NonNull
    @Override
    public Resource<T> transform(@NonNull final h_2 context, @NonNull final Resource<T> result, final int width, final int height) {
        return result;
    }

    @Override
    public void updateDigest(@NonNull final MessageDigest messageDigest) {
    }

    static {
        instance = new IdentityTransform();
    }
}
