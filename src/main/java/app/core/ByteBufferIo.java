/*
 * Static helpers that move whole byte contents between buffers, files and streams: writing a
 * buffer to a file, mapping a file read-only, and draining a stream into a direct buffer. The
 * stream reader borrows a 16 KB scratch array from a one-slot shared pool and puts it back after
 * reading.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ByteBufferIo {

  /**
   * getAndSet(null) hands the single pooled array to one caller at a time; callers that find the
   * slot empty allocate their own.
   */
  public static final AtomicReference bufferPool = new AtomicReference();

  public static ByteBuffer rewind(ByteBuffer byteBuffer) {
    return (ByteBuffer) ((Buffer) byteBuffer).position(0);
  }

  public static void writeToFile(ByteBuffer byteBuffer, File file) throws IOException {
    // Writing always starts at position 0 whatever position the caller left; mode "rw" does not
    // truncate, so older bytes past the written length stay in the file.
    rewind(byteBuffer);
    RandomAccessFile raf = null;
    FileChannel channel = null;
    try {
      RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
      raf = randomAccessFile;
      FileChannel channel2 = randomAccessFile.getChannel();
      channel = channel2;
      channel2.write(byteBuffer);
      channel2.force(false);
      channel2.close();
      randomAccessFile.close();
    } finally {
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException e) {
        }
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  public static MappedByteBuffer mapFile(File file) throws IOException {
    RandomAccessFile raf = null;
    FileChannel channel = null;
    try {
      long length = file.length();
      // FileChannel.map takes at most Integer.MAX_VALUE bytes, so larger files fail early; empty
      // files are refused too.
      if (length > 2147483647L) {
        throw new IOException("File too large to map into memory");
      }
      if (length == 0) {
        throw new IOException("File unsuitable for memory mapping");
      }

      RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
      raf = randomAccessFile;

      FileChannel channel2 = randomAccessFile.getChannel();
      channel = channel2;

      MappedByteBuffer map =
          channel2.map(FileChannel.MapMode.READ_ONLY, 0, length).load();

      try {
        channel.close();
      } catch (IOException ignored) {
      }
      try {
        raf.close();
      } catch (IOException ignored) {
      }

      return map;
    } catch (Throwable th) {
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException ignored) {
        }
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException ignored) {
        }
      }
      throw th;
    }
  }

  public static ByteBuffer readToBuffer(InputStream inputStream) throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
    byte[] bytes =
        (byte[]) bufferPool.getAndSet(null);
    if (bytes == null) {
      bytes = new byte[16384];
    }
    while (true) {
      int read = inputStream.read(bytes);
      if (read < 0) {
        break;
      }
      byteArrayOutputStream.write(bytes, 0, read);
    }

    bufferPool.set(bytes);

    byte[] byteArray = byteArrayOutputStream.toByteArray();
    byte[] array = byteArray;
    int size = byteArray.length;

    // The result is a direct buffer holding exactly the bytes read, rewound to position 0; an
    // empty stream gives a zero-capacity buffer.
    ByteBuffer allocateDirect = ByteBuffer.allocateDirect(size);

    allocateDirect.put(array);
    return rewind(allocateDirect);
  }
}
