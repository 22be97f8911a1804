/*
 * Asks the given ImageDecoder to favour lower memory use over full quality when decoding.
 */
package app.media;

import android.graphics.ImageDecoder;

public final class DecoderMemoryPolicy {
    public static void applyMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
