/*
 * Asks an ordered list of header parsers for an image's orientation or type, stopping at the first
 * parser that gives a definite answer. Each public overload wraps one source (stream, rewindable
 * file descriptor or byte buffer) in a small getter. The getter runs one parser and then puts the
 * source back at its start. The two private loops then try the parsers in list order. Because of
 * that rewind, every parser and the caller see the data from the same position.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
    /**
     * Mark read limit of 5 × 1024 × 1024 = 5,242,880 bytes; a parser that reads past this many
     * bytes can make the later reset fail.
     */
    private static final int MARK_POSITION = 5 * 1024 * 1024;

    private interface OrientationGetter {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }

    private interface TypeGetter {
        ImageType getType(ImageHeaderParser parser) throws IOException;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final InputStream is,
                                     final ArrayPool byteArrayPool) throws IOException {
        // A null stream gives -1, the same value returned when no parser finds an orientation.
        if (is == null) {
            return -1;
        }

        final InputStream markedIs;
        // Streams without mark support are wrapped in a pooled buffered stream so that reset can
        // return to the header for each parser.
        if (!is.markSupported()) {
            markedIs = new RecyclableBufferedInputStream(is, byteArrayPool);
        } else {
            markedIs = is;
        }

        markedIs.mark(MARK_POSITION);
        return findOrientation(
                parsers,
                new OrientationGetter() {
                    @Override
                    public int getOrientation(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(markedIs, byteArrayPool);
                        } finally {
                            // Resetting in finally rewinds the stream even when the parser throws,
                            // so the next parser and the caller start from the mark.
                            markedIs.reset();
                        }
                    }
                });
    }

    /**
     * Each parser gets a fresh buffered stream over the descriptor, rewound first so reading
     * starts at the file's beginning.
     */
    public static int getOrientation(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool byteArrayPool)
            throws IOException {
        return findOrientation(
                parsers,
                new OrientationGetter() {
                    @Override
                    public int getOrientation(ImageHeaderParser parser) throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(
                                                    rewinder.rewindAndGet().getFileDescriptor()),
                                            byteArrayPool);

                            return parser.getOrientation(is, byteArrayPool);
                        } finally {
                            if (is != null) {
                                // Releasing the wrapper hands its buffer back to the array pool.
                                is.release();
                            }
                            // Rewinding again after the parser leaves the descriptor at the start
                            // for the next parser or for the caller.
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Byte-buffer variant; a null buffer gives -1.
     */
    public static int getOrientation(
            List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer, final ArrayPool byteArrayPool)
            throws IOException {
        if (byteBuffer == null) {
            return -1;
        }

        return findOrientation(
                parsers,
                new OrientationGetter() {
                    @Override
                    public int getOrientation(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(byteBuffer, byteArrayPool);
                        } finally {
                            // Rewinding puts the buffer's position back to zero so the next parser
                            // reads the header from the start.
                            com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
                        }
                    }
                });
    }

    /**
     * Returns the first result other than -1, so list order sets priority. For example, with
     * parsers returning -1, 6 and 3, the result is 6 and the third parser is never called. An
     * empty list gives -1.
     */
    private static int findOrientation(List<ImageHeaderParser> parsers, OrientationGetter getter)
            throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);

            int result = getter.getOrientation(parser);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    public static ImageType getType(List<ImageHeaderParser> parsers, final InputStream is,
                                    final ArrayPool byteArrayPool) throws IOException {
        // A null stream gives UNKNOWN without consulting any parser.
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        final InputStream markedIs;
        // Same mark-support wrapping as the orientation overload, for the same reason.
        if (!is.markSupported()) {
            markedIs = new RecyclableBufferedInputStream(is, byteArrayPool);
        } else {
            markedIs = is;
        }

        markedIs.mark(MARK_POSITION);
        return findType(
                parsers,
                new TypeGetter() {
                    @Override
                    public ImageType getType(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(markedIs);
                        } finally {
                            markedIs.reset();
                        }
                    }
                });
    }

    /**
     * File-descriptor variant; it rewinds before and after each parser, as the orientation
     * overload does.
     */
    public static ImageType getType(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool byteArrayPool)
            throws IOException {
        return findType(
                parsers,
                new TypeGetter() {
                    @Override
                    public ImageType getType(ImageHeaderParser parser) throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(
                                                    rewinder.rewindAndGet().getFileDescriptor()),
                                            byteArrayPool);

                            return parser.getType(is);
                        } finally {
                            if (is != null) {
                                is.release();
                            }
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Unlike the orientation overload, this takes no array pool, because the parser reads the
     * buffer directly.
     */
    public static ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }

        return findType(
                parsers,
                new TypeGetter() {
                    @Override
                    public ImageType getType(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(byteBuffer);
                        } finally {
                            com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
                        }
                    }
                });
    }

    /**
     * Returns the first type that is not UNKNOWN; if every parser answers UNKNOWN or the list is
     * empty, the result is UNKNOWN.
     */
    private static ImageType findType(List<ImageHeaderParser> parsers, TypeGetter getter)
            throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);

            ImageType result = getter.getType(parser);
            if (result != ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageType.UNKNOWN;
    }
}
