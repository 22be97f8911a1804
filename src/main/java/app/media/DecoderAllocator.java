/*
 * Makes the given ImageDecoder allocate decoded bitmaps in hardware memory.
 */
package app.media;

import android.graphics.ImageDecoder;

public final class DecoderAllocator {
    public static void applyHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
