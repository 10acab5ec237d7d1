/*
 * Turns an animated image reference into a byte resource holding its decoder's encoded data, or
 * passes the reference through untouched when mode is 0. transform reads the decoder's buffer
 * through a read-only view and copies its bytes into a new array unless an existing array can be
 * used as is. It then wraps the array in a ByteArrayResource.
 */
package app.buffer;

import buffers.BufferUtils;

import bytes.ByteArrayResource;

import com.google.android.material.datepicker.n_2;

import gif.AnimatedImage;
import gif.FrameDecoder;

import app.imageloader.Options;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.tasks.CloseableReference;

public final class ReadOnlyBufferTransform implements Transformation {

    /**
     * 0 selects the pass-through; any other value selects byte extraction.
     */
    public final int mode;

    public ReadOnlyBufferTransform(int mode) {
        this.mode = mode;
    }

    /**
     * Shared pass-through instance, since mode 0 returns the source itself and holds no other
     * state.
     */
    public static final ReadOnlyBufferTransform IDENTITY = new ReadOnlyBufferTransform(0);

    @Override
    public final CloseableReference transform(CloseableReference source, Options options) {
        switch (mode) {
            case 0:
                return source;
            default:
                // Non-zero modes need the source to hold an AnimatedImage whose decoder is a
                // FrameDecoder, or these casts throw ClassCastException.
                AnimatedImage image = (AnimatedImage) source.get();

                ByteBuffer byteBuffer = ((FrameDecoder) image.state.decoder).data.buffer.asReadOnlyBuffer();
                AtomicReference bufferRef = BufferUtils.bufferRef;
                n_2 backingArray;
                if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
                    backingArray = new n_2(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
                } else {
                    backingArray = null;
                }
                byte[] bytes;
                // Copy the bytes unless the backing array is exactly the buffer's content
                if (backingArray == null || backingArray.b != 0 || backingArray.c != ((byte[]) backingArray.d).length) {
                    // Rewinding a separate read-only view moves only that view, so the decoder's
                    // buffer keeps its own position; the copy always starts at index 0, e.g. a
                    // limit of 100 gives a 100-byte array.
                    ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
                    bytes = new byte[readOnlyBuffer.limit()];
                    ((Buffer) readOnlyBuffer).position(0);
                    readOnlyBuffer.get(bytes);
                } else {
                    bytes = byteBuffer.array();
                }
                ByteArrayResource bytesResource = new ByteArrayResource(bytes);
                return bytesResource;

        }
    }
}
