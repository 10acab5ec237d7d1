package truetype;

import app.util2.Closeables;

import okhttp.Util;

import okio.BufferedSource;

import text.Strings;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Random-access reader over TrueType data. Multi-byte values are assembled high byte first, as
 * readUint32 shows.
 */
public abstract class TrueTypeInput implements Closeable
{
    /**
     * Length of the data, or -1 if it is not known.
     */
    public abstract long length();

    /**
     * Current position in the data.
     */
    public abstract long position();

    /**
     * Seek to the given offset within the data.
     *
     * @param pos the offset within the data
     * @throws IOException if seeking fails.
     */
    public abstract void seek(long pos) throws IOException;

    /**
     * Read a maximum of {@code len} bytes, starting from the current {@link #position()}, into the given
     * buffer, starting at {@code off}.
     *
     * @param b the buffer into which the data is read
     * @param off the start offset in array b at which the data is written
     * @param len the maximum number of bytes to read
     * @return the total number of bytes read into the buffer, or -1 if there is no more data.
     * @throws IOException
     */
    public abstract int read(byte[] b, int off, int len) throws IOException;

    /**
     * Read the next byte, starting from the current {@link #position()}.
     *
     * @return the next byte as an integer in the range 0 to 255, or -1 if the end of the data has been reached.
     * @throws IOException if there was an I/O error.
     */
    public abstract int read() throws IOException;

    /**
     * Open an input stream over the data.
     */
    public abstract InputStream openStream() throws FileNotFoundException;

    /**
     * Open a source over the data.
     */
    public abstract BufferedSource openSource();

    /**
     * @return the number of bytes available to read.
     */
    public abstract long available();

    public abstract short readShort() throws IOException;

    public abstract int readUnsignedShort() throws IOException;

    /**
     * Unlike read(), the end of the data is an error here rather than a -1 result.
     */
    public int readUnsignedByte() throws IOException
    {
        final int ch = read();
        if (ch == -1) {
            throw new EOFException("premature EOF");
        }

        return ch;
    }

    /**
     * Reads the given number of bytes from the given input.
     * @throws IOException if the stream having less than the given number of bytes, or other I/O error.
     */
    public byte[] readFully(int length) throws IOException
    {
        final byte[] bytes = new byte[length];
        int read = 0;
        // read() may return fewer bytes than asked, so keep reading until the buffer is full or
        // the data ends.
        while (read < length)
        {
            int r = read(bytes, read, length - read);
            if (r == -1)
            {
                break;
            }
            read += r;
        }

        // A -1 before the buffer is full ends the loop early and is reported here. A length of 0
        // returns an empty array without reading.
        if (read != length)
        {
            throw new IOException("Unexpected end of TTF stream reached");
        }
        return bytes;
    }

    /**
     * Reads the given number of unsigned bytes; a byte past the end of the data is stored as -1.
     */
    public int[] readUnsignedBytes(int length) throws IOException
    {
        int[] bytes = new int[length];
        for (int i = 0; i < length; i++)
        {
            bytes[i] = read();
        }
        return bytes;
    }

    /**
     * Reads the whole data of the source into memory, checking it against {@link #length()} when that is known.
     */
    public byte[] bytes() throws IOException
    {
        long contentLength = length();
        // A byte array cannot hold more than Integer.MAX_VALUE bytes. An unknown length (-1)
        // passes this check.
        if (contentLength > Integer.MAX_VALUE)
        {
            throw new IOException(Strings.concat(contentLength, "Cannot buffer entire body for content length: "));
        }
        BufferedSource source = openSource();
        byte[] bytes;
        try
        {
            bytes = source.readByteArray();
        }
        catch (Throwable e)
        {
            // Rethrows the original failure after the source is closed in the finally block.
            try
            {
                throw e;
            }
            finally
            {
                Closeables.closeFinally(source, e);
            }
        }
        Closeables.closeFinally(source, null);
        int size = bytes.length;
        // When the length is unknown (-1), the size is not compared.
        if (contentLength != -1L && contentLength != size)
        {
            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + size + ") disagree");
        }
        return bytes;
    }

    @Override
    public void close()
    {
        Util.closeQuietly(openSource());
    }

    /**
     * Read a string with the given length and charset.
     */
    public String readString(int length, Charset charset) throws IOException
    {
        return new String(readFully(length), charset);
    }

    public abstract long readLong() throws IOException;

    public float readFixed() throws IOException
    {
        // 16.16 fixed point: a signed integer part plus an unsigned fraction of 65536. For
        // example, 0x0001 then 0x8000 gives 1 + 32768/65536 = 1.5, and -1 then 0x8000 gives -0.5.
        return readShort() + readUnsignedShort() / 65536f;
    }

    public long readUint32() throws IOException
    {
        final long ch1 = read();
        final long ch2 = read();
        final long ch3 = read();
        final long ch4 = read();
        // Only the fourth byte is tested for end of data.
        if (ch4 < 0)
        {
            throw new EOFException();
        }
        // Built in a long, so values above 2^31 stay positive. For example, bytes 00 01 00 00 give
        // 65536, and FF FF FF FF gives 4294967295.
        return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4;
    }

    /**
     * Read Apple date/time - seconds since 1904-01-01
     *
     * @throws IOException if there was a problem reading the date from the stream.
     * @return a {@link Calendar} object representing an Apple epoch date saved in the TTF stream
     */
    public Calendar readDate() throws IOException
    {
        long secondsSince1904 = readLong();
        // Using UTC keeps the 1904 epoch from being shifted by the local time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(1904, Calendar.JANUARY, 1, 0, 0, 0);
        // set(y, m, d, h, min, s) leaves MILLISECOND at the current time's value, so it must be
        // cleared separately.
        calendar.set(Calendar.MILLISECOND, 0);
        // Negative seconds give dates before 1904. The product is computed as a long.
        calendar.setTimeInMillis(
            calendar.getTimeInMillis() + secondsSince1904 * 1000);
        return calendar;
    }

    /**
     * Reads the given number of unsigned shorts from the given input.
     *
     * @param arraySize is the number of elements in the array.
     * @return array with given length
     *
     * @throws IOException if reading fails.
     */
    public int[] readUnsignedShorts(int arraySize) throws IOException
    {
        int[] shorts = new int[arraySize];
        for (int i = 0; i < arraySize; i++)
        {
            shorts[i] = this.readUnsignedShort();
        }
        return shorts;
    }
}
