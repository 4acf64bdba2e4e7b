/*
 * Plays an animated GIF inside an ImageView. setGifData parses the bytes into the inner
 * GifDecoder. Once start has been called and data is present, a background thread steps through
 * the frames: it decodes each one into a shared Bitmap, posts FrameDisplayTask to the main looper
 * and sleeps for the frame's delay. The decoder keeps full-size current and previous bitmaps and
 * composes each frame over the last according to the previous frame's disposal method. Detaching
 * the view clears started, which the loop checks between steps; when finished is set, run posts
 * FrameRecycleTask instead of animating.
 */
package com.lantano.adsmobusi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

final class GifImageView
        extends ImageView
        implements Runnable {

    /**
     * Bound to the main looper, so frame display and recycling always run on the UI thread
     * whatever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both tasks are created once and re-posted for every frame rather than allocated each time.
     */
    private final Runnable frameUpdate = new FrameDisplayTask(this);
    private final Runnable recycleTask = new FrameRecycleTask(this);
    /**
     * These fields are package-private because FrameDisplayTask and FrameRecycleTask read and
     * reset them; currentFrame is written by the animation thread and read on the main thread.
     */
    GifDecoder decoder;
    Bitmap currentFrame;
    Thread animThread;
    boolean finished;
    /**
     * volatile because the main thread sets and clears it while the animation thread polls it.
     */
    private volatile boolean started;

    GifImageView(final Context context) {
        super(context);
    }

    /**
     * A parse that throws leaves decoder null, so shouldStartThread stays false and no thread
     * starts. Starting here covers the case where start was called before the data arrived.
     */
    final void setGifData(final byte[] gifData) {
        decoder = new GifDecoder();
        try {
            decoder.parse(gifData);
        } catch (final Exception e) {
            decoder = null;
            return;
        }
        if (shouldStartThread()) {
            animThread = new Thread(this);
            animThread.start();
        }
    }

    /**
     * Covers the opposite order, where data was set first; either way the thread starts exactly
     * when the second of the two calls happens.
     */
    final void start() {
        started = true;
        if (shouldStartThread()) {
            animThread = new Thread(this);
            animThread.start();
        }
    }

    /**
     * Clearing started makes the animation loop exit at its next check. The thread reference stays
     * set, so shouldStartThread stays false until FrameRecycleTask clears it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        started = false;
    }

    /**
     * All three must hold. For example, with data parsed but start not yet called, started is
     * false and no thread is created; with a thread already running, animThread is non-null and no
     * second thread is made.
     */
    private boolean shouldStartThread() {
        return started && (decoder != null) && (animThread == null);
    }

    /**
     * Requires a decoder, that is, a setGifData call whose parse did not throw.
     */
    final int getGifWidth() {
        return decoder.getWidth();
    }

    final int getGifHeight() {
        return decoder.getHeight();
    }

    /**
     * The animation thread body: each pass advances the decoder, decodes the frame, posts it for
     * display and then sleeps for that frame's delay.
     */
    @Override
    public final void run() {
        if (!finished) {
            final int n = decoder.getFrameCount();
            // The whole sequence repeats while started stays true. A single-frame image (n == 1)
            // is shown once, and with no frames the loop body never runs.
            do {
                for (int i = 0; (i < n) && started; i++) {
                    try {
                        decoder.advance();
                        currentFrame = decoder.getNextFrame();
                        // Checked again after decoding so that a frame decoded after the view was
                        // detached is not posted.
                        if (!started) {
                            break;
                        }
                        // getNextFrame returns the decoder's one reused Bitmap, so the posted task
                        // shows whatever that bitmap holds when it runs. An exception while
                        // decoding one frame skips only its post; the loop still goes on to the
                        // sleep.
                        handler.post(frameUpdate);
                    } catch (final Exception e) {
                    }
                    if (!started) {
                        break;
                    }
                    try {
                        // The delay is 0 when the decoder reports no valid frame, so such frames
                        // follow each other without pausing.
                        Thread.sleep(decoder.getCurrentDelay());
                    } catch (final Exception e) {
                    }
                }
            } while (started && n > 1);
        } else {
            // Instead of animating, hands cleanup to the main thread so the bitmap is recycled on
            // the same thread that draws it.
            handler.post(recycleTask);
        }
    }

    /**
     * Decodes GIF data in two stages. parse reads the header and indexes every image block,
     * recording its offset without decoding its pixels. getNextFrame then LZW-decodes the frame at
     * frameIndex on demand and composes it into currentFrame. Read failures are recorded in status
     * rather than thrown.
     */
    final class GifDecoder {
        /**
         * 0 means no error, 1 means a format or read error, and 2 means the input was null; any
         * non-zero value stops the parse loops.
         */
        private int status;
        private int width;
        private int height;
        private boolean hasGlobalColorTable;
        private int globalColorTableSize;
        private int backgroundIndex;
        private int backgroundColor;
        private boolean hasLocalColorTable;
        private int localColorTableSize;
        private int[] globalColorTable;
        /**
         * Points at the global table or at the current frame's local table, whichever that frame
         * uses.
         */
        private int[] activeColorTable;
        private ArrayList<GifFrame> frames;
        private GifFrame currentGifFrame;
        private int frameCount;
        private int frameIndex;
        /**
         * Set from the loop-count sub-block of an application extension whose identifier is
         * NETSCAPE2.0.
         */
        private int loopCount = 1;
        /**
         * currentFrame holds the composed image; previousFrame holds the image as it was before
         * the last update, which disposal method 3 restores.
         */
        private Bitmap currentFrame;
        private Bitmap previousFrame;
        /**
         * 256 bytes suffices because a sub-block's size is a single byte, at most 255.
         */
        private byte[] blockBuffer = new byte[256];
        private int blockSize = 0;
        /**
         * LZW tables indexed by code, which never reaches 4096; pixelStack has one extra slot for
         * the extra entry a code equal to available pushes.
         */
        private short[] prefix;
        private byte[] suffix;
        private byte[] pixelStack;
        /**
         * Per-frame buffer of palette indices, reused across frames and replaced only when a frame
         * needs more pixels.
         */
        private byte[] mainPixels;
        private int[] currentPixels;
        private int[] previousPixels;
        private ByteBuffer buffer;
        /**
         * frameIndex starts at -1 after parse, so the first call yields 0. With three frames it
         * goes -1, 0, 1, 2, 0 and so on; with no frames it is left unchanged.
         */
        final void advance() {
            if (frameCount > 0) {
                frameIndex = (frameIndex + 1) % frameCount;
            }
        }

        /**
         * Returns 0 when there are no frames or the index is out of range, such as -1 before the
         * first advance.
         */
        final int getCurrentDelay() {
            int n = 0;
            if ((frameCount > 0) && (frameIndex >= 0)) {
                if (frameIndex < frameCount) {
                    n = frames.get(frameIndex).delayMs;
                }
            }
            return n;
        }

        final int getFrameCount() {
            return frameCount;
        }

        /**
         * Returns null when nothing has been parsed, when advance has not yet been called, or when
         * the bitmaps could not be allocated. Otherwise it decodes the indexed frame into
         * currentPixels and returns the updated currentFrame.
         */
        final Bitmap getNextFrame() {
            Bitmap bitmap = null;
            if ((frameCount > 0) && (frameIndex >= 0) && (currentFrame != null)) {
                final GifFrame gifFrame = frames.get(frameIndex);
                if (gifFrame.localColorTable == null) {
                    activeColorTable = globalColorTable;
                } else {
                    activeColorTable = gifFrame.localColorTable;
                    // When a local table is used and the background index is the transparent one,
                    // the background color becomes 0, so disposal method 2 clears the area to
                    // transparent.
                    if (backgroundIndex == gifFrame.transparentIndex) {
                        backgroundColor = 0;
                    }
                }
                int currentTransparent = 0;
                // The transparent palette slot is set to 0 for the duration of the copy, so pixels
                // with that index are skipped and the earlier image shows through; the original
                // value is put back after the copy.
                if (gifFrame.hasTransparency) {
                    currentTransparent = activeColorTable[gifFrame.transparentIndex];
                    activeColorTable[gifFrame.transparentIndex] = 0;
                }
                if (activeColorTable == null) {
                    status = 1;
                } else {
                    final GifFrame frame = frames.get(frameIndex);
                    final int k = frameIndex - 1;
                    GifFrame previous;
                    // The first frame has no predecessor, so no disposal is applied before it is
                    // drawn.
                    if (k >= 0) {
                        previous = frames.get(k);
                    } else {
                        previous = null;
                    }
                    final int[] currentPixels = this.currentPixels;
                    // apply the disposal method of the previous frame
                    if (previous != null && previous.disposalMethod > 0) {
                        // Method 1 keeps the previous image: the composed bitmap is loaded back
                        // into currentPixels, and the new frame is drawn over it.
                        if ((previous.disposalMethod == 1) && (currentFrame != null)) {
                            currentFrame.getPixels(currentPixels, 0, width, 0, 0, width, height);
                        }
                        // Method 2 clears the previous frame's rectangle. For example, with width
                        // 10 and a previous frame at left 2, top 1 and width 3, its first row
                        // clears pixels 12 to 14.
                        if (previous.disposalMethod == 2) {
                            int color;
                            if (frame.hasTransparency) {
                                color = 0;
                            } else {
                                color = backgroundColor;
                            }
                            int y = 0;
                            while (y < previous.frameHeight) {
                                final int start = (previous.top + y) * width + previous.left;
                                final int end = start + previous.frameWidth;
                                for (int pixel = start; pixel < end; pixel++) {
                                    currentPixels[pixel] = color;
                                }
                                y++;
                            }
                        }
                        // Method 3 restores the image that was saved into previousFrame before the
                        // previous frame was drawn.
                        if ((previous.disposalMethod == 3) && (previousFrame != null)) {
                            previousFrame.getPixels(currentPixels, 0, width, 0, 0, width, height);
                        }
                    }
                    byte[] block = mainPixels;
                    if (frame != null) {
                        ((Buffer) buffer).position(frame.dataOffset);
                    }
                    int npix;
                    if (frame == null) {
                        npix = width * height;
                    } else {
                        npix = frame.frameWidth * frame.frameHeight;
                    }
                    if ((block == null) || (block.length < npix)) {
                        block = new byte[npix];
                    }
                    // The LZW tables are allocated on first use and then shared by every frame.
                    if (prefix == null) {
                        prefix = new short[4096];
                    }
                    if (suffix == null) {
                        suffix = new byte[4096];
                    }
                    if (pixelStack == null) {
                        pixelStack = new byte[4097];
                    }

                    // LZW decoding of the image data
                    final int dataSize = readByte();
                    // Example: dataSize 2 gives clear code 4, end code 5, first free code 6, an
                    // initial code size of 3 bits and mask 7.
                    final int clear = 1 << dataSize;
                    final int endOfInformation = clear + 1;
                    int available = clear + 2;
                    int oldCode = -1;
                    int codeSize = dataSize + 1;
                    int codeMask = (1 << codeSize) - 1;
                    // The root codes each stand for their own palette index and have no prefix.
                    for (int code = 0; code < clear; ++code) {
                        prefix[code] = 0;
                        suffix[code] = (byte) code;
                    }
                    // top is the depth of pixelStack, datum and bits hold the unread bits,
                    // remaining counts the bytes left in the current sub-block, and blockPos is
                    // the read position in blockBuffer.
                    int pixelIndex = 0;
                    int top = 0;
                    int first = 0;
                    int datum = 0;
                    int decoded = 0;
                    int remaining = 0;
                    int bits = 0;
                    int blockPos = 0;
                    while (decoded < npix) {
                        int code;
                        // With the stack empty, a new code must be read; otherwise the else branch
                        // only pops the next pixel already on the stack.
                        if (top == 0) {
                            // Bytes are added above the bits already held, so codes are read least
                            // significant bit first. For example, with 3 bits held, the next byte
                            // fills bits 3 to 10.
                            if (bits < codeSize) {
                                if (remaining == 0) {
                                    remaining = readBlock();
                                    // Data that ends before npix pixels breaks the loop, and the
                                    // remaining pixels are filled with index 0 below.
                                    if (remaining <= 0) {
                                        break;
                                    }
                                    blockPos = 0;
                                }
                                datum += (blockBuffer[blockPos] & 0xff) << bits;
                                bits += 8;
                                blockPos++;
                                remaining--;
                                continue;
                            }
                            code = datum & codeMask;
                            datum >>= codeSize;
                            bits -= codeSize;
                            // The end code or a code not yet defined ends decoding early.
                            if (code > available || code == endOfInformation) {
                                break;
                            }
                            // A clear code resets the code size and the table, and the next code
                            // is then treated as the first one.
                            if (code == clear) {
                                codeSize = dataSize + 1;
                                codeMask = (1 << codeSize) - 1;
                                available = clear + 2;
                                oldCode = -1;
                                continue;
                            }
                            // The first code after a clear is always a root code, so it is output
                            // directly and seeds oldCode and first.
                            if (oldCode == -1) {
                                pixelStack[top] = suffix[code];
                                top++;
                                oldCode = code;
                                first = code;
                                continue;
                            }
                            int stackIndex;
                            int current;
                            // A code equal to available is not in the table yet. Its string is the
                            // string of oldCode followed by that string's first pixel, which is
                            // pushed first so that it ends up last.
                            if (code == available) {
                                stackIndex = top + 1;
                                pixelStack[top] = (byte) first;
                                current = oldCode;
                            } else {
                                stackIndex = top;
                                current = code;
                            }
                            // Walks the prefix chain down to a root code, pushing suffixes in
                            // reverse so that popping yields the pixels in order.
                            while (current > clear) {
                                pixelStack[stackIndex] = suffix[current];
                                current = prefix[current];
                                stackIndex++;
                            }
                            first = suffix[current] & 0xff;
                            // A full table of 4096 entries stops decoding for this frame.
                            if (available >= 4096) {
                                break;
                            }
                            top = stackIndex + 1;
                            pixelStack[stackIndex] = (byte) first;
                            // The new entry is oldCode's string plus the first pixel of the
                            // current string.
                            prefix[available] = (short) oldCode;
                            suffix[available] = (byte) first;
                            available++;
                            // The code width grows when available reaches the next power of two.
                            // For example, when available becomes 8 with mask 7, codeSize becomes
                            // 4 and codeMask becomes 7 + 8 = 15. It never grows past 12 bits.
                            if ((available & codeMask) == 0 && available < 4096) {
                                codeSize++;
                                codeMask += available;
                            }
                        } else {
                            // Keeping oldCode here leaves it unchanged at the assignment below
                            // while stacked pixels are popped.
                            code = oldCode;
                        }
                        // Exactly one pixel is popped per iteration, which is why decoded counts
                        // iterations that output a pixel.
                        top--;
                        block[pixelIndex] = pixelStack[top];
                        pixelIndex++;
                        decoded++;
                        oldCode = code;
                    }
                    // Zero-fills whatever a truncated or early-ended stream left undecoded.
                    while (pixelIndex < npix) {
                        block[pixelIndex] = 0;
                        pixelIndex++;
                    }

                    // copy the decoded rows into the pixel buffer, handling interlacing
                    int pass = 1;
                    int inc = 8;
                    int iline = 0;
                    int row = 0;
                    while (row < frame.frameHeight) {
                        int line;
                        if (frame.interlaced) {
                            if (iline >= frame.frameHeight) {
                                switch (++pass) {
                                    case 2:
                                        iline = 4;
                                        break;
                                    case 3:
                                        iline = 2;
                                        inc = 4;
                                        break;
                                    case 4:
                                        iline = 1;
                                        inc = 2;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            line = iline;
                            iline += inc;
                        } else {
                            line = row;
                        }
                        // The line is offset by the frame's top edge; lines at or beyond the image
                        // height are dropped.
                        line += frame.top;
                        if (line < height) {
                            final int lineStart = line * width;
                            int pixel = lineStart + frame.left;
                            int lineEnd = pixel + frame.frameWidth;
                            // Clips the row at the image's right edge so that it cannot spill into
                            // the next line.
                            if (width + lineStart < lineEnd) {
                                lineEnd = width + lineStart;
                            }
                            // The source uses row, the order of the decoded stream, while the
                            // target uses line, the row's place in the image.
                            int source = frame.frameWidth * row;
                            while (pixel < lineEnd) {
                                final int color = activeColorTable[block[source] & 0xff];
                                // Colors of 0, meaning the transparent slot or a cleared
                                // background, leave the pixel below unchanged.
                                if (color != 0) {
                                    currentPixels[pixel] = color;
                                }
                                pixel++;
                                source++;
                            }
                        }
                        row++;
                    }
                    // The composed image is copied into previousFrame before it is overwritten,
                    // which gives disposal method 3 something to restore.
                    currentFrame.getPixels(previousPixels, 0, width, 0, 0, width, height);
                    previousFrame.setPixels(previousPixels, 0, width, 0, 0, width, height);
                    currentFrame.setPixels(currentPixels, 0, width, 0, 0, width, height);
                    if (gifFrame.hasTransparency) {
                        activeColorTable[gifFrame.transparentIndex] = currentTransparent;
                    }
                    bitmap = currentFrame;
                }
            }
            return bitmap;
        }

        /**
         * Resets all frame state, then reads the header and indexes the frames. Returns status: 0
         * on success, 1 on a format error, 2 for null input.
         */
        final int parse(final byte[] gifData) {
            status = 0;
            frameCount = 0;
            // -1 so that the first advance lands on frame 0.
            frameIndex = -1;
            frames = new ArrayList<>();
            globalColorTable = null;
            if (gifData != null) {
                buffer = ByteBuffer.wrap(gifData);
                ((Buffer) buffer).rewind();
                // GIF stores its multi-byte fields little-endian, and getShort relies on this
                // order.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                readHeader();
                if (!hasError()) {
                    readFrames();
                    if (frameCount < 0) {
                        status = 1;
                    }
                }
            } else {
                status = 2;
            }
            return status;
        }

        private boolean hasError() {
            return status != 0;
        }

        /**
         * Returns 0 and sets status 1 when the data runs out, which makes the parse loops stop.
         */
        private int readByte() {
            int b = 0;
            try {
                b = (buffer.get() & 0xFF);
            } catch (final Exception e) {
                status = 1;
            }
            return b;
        }

        /**
         * Reads one sub-block: a size byte followed by that many bytes into blockBuffer. Returns
         * the number of bytes read; 0 marks the terminator that ends a sequence of sub-blocks.
         */
        private int readBlock() {
            blockSize = readByte();
            int n = 0;
            if (blockSize > 0) {
                try {
                    while (n < blockSize) {
                        final int count = blockSize - n;
                        buffer.get(blockBuffer, n, count);
                        n += count;
                    }
                } catch (final Exception e) {
                    status = 1;
                }
            }
            return n;
        }

        /**
         * Reads ncolors RGB triples into opaque ARGB values. The table always has 256 entries, so
         * any one-byte index is in range. Returns null with status 1 if the data is too short.
         */
        private int[] readColorTable(final int ncolors) {
            int[] colorTable = null;
            final byte[] b = new byte[ncolors * 3];
            try {
                buffer.get(b);
                colorTable = new int[256];
                int index = 0;
                for (int i = 0; i < ncolors; ++i) {
                    final int red = b[index++] & 0xFF;
                    final int green = b[index++] & 0xFF;
                    final int blue = b[index++];
                    // Example: red 0x12, green 0x34 and blue 0x56 give 0xFF123456.
                    colorTable[i] =
                            red << 16 | 0xFF000000 | green << 8 | (blue & 0xFF);
                }
            } catch (final BufferUnderflowException e) {
                status = 1;
            }
            return colorTable;
        }

        /**
         * Walks the blocks in order until the trailer, an unknown block or an error. Extensions
         * are read or skipped, and each image block adds a GifFrame.
         */
        private void readFrames() {
            boolean done = false;
            while (!done && !hasError()) {
                final int blockId = readByte();
                switch (blockId) {
                    case 33: {
                        final int label = readByte();
                        switch (label) {
                            // A graphic control block creates the GifFrame that the next image
                            // block fills in. The first byte read is its size, and the byte read
                            // at the end is its terminator.
                            case 249: {
                                currentGifFrame = new GifFrame();
                                readByte();
                                final int packedFields = readByte();
                                // Bits 2 to 4 give the disposal method and bit 0 the transparency
                                // flag. For example, 0x09 gives disposal 2 with transparency.
                                final int disposalMethod = (packedFields & 0x1C) >> 2;
                                currentGifFrame.disposalMethod = disposalMethod;
                                // Method 0 is handled like method 1, keeping the frame in place.
                                if (currentGifFrame.disposalMethod == 0) {
                                    currentGifFrame.disposalMethod = 1;
                                }
                                currentGifFrame.hasTransparency = ((packedFields & 0x1) != 0x0);
                                // The delay is stored in hundredths of a second, so 5 becomes 50
                                // ms.
                                currentGifFrame.delayMs = buffer.getShort() * 10;
                                currentGifFrame.transparentIndex = readByte();
                                readByte();
                                continue;
                            }
                            // Application extension: the first sub-block's first 11 bytes form the
                            // identifier. Only the NETSCAPE2.0 extension is read; all others are
                            // skipped.
                            case 255: {
                                readBlock();
                                String app = "";
                                for (int i = 0; i < 11; ++i) {
                                    app += (char) blockBuffer[i];
                                }
                                if (app.equalsIgnoreCase("NETSCAPE2.0")) {
                                    readNetscapeExtension();
                                    continue;
                                }
                                skipBlock();
                                continue;
                            }
                            // Comment and plain-text extensions and any unknown labels are skipped
                            // sub-block by sub-block.
                            case 1:
                            case 254: {
                                skipBlock();
                                continue;
                            }
                            default: {
                                skipBlock();
                                continue;
                            }
                        }
                    }
                    // The trailer ends parsing normally.
                    case 59: {
                        done = true;
                        continue;
                    }
                    // Image descriptor. A GifFrame is created here only when no earlier block has
                    // made one.
                    case 44: {
                        if (currentGifFrame == null) {
                            currentGifFrame = new GifFrame();
                        }
                        currentGifFrame.left = buffer.getShort() & 0xFFFF;
                        currentGifFrame.top = buffer.getShort() & 0xFFFF;
                        currentGifFrame.frameWidth = buffer.getShort() & 0xFFFF;
                        currentGifFrame.frameHeight = buffer.getShort() & 0xFFFF;
                        // A frame reaching past the logical screen is a format error, which keeps
                        // the copy and disposal loops within the pixel arrays.
                        if ((currentGifFrame.left + currentGifFrame.frameWidth > width)
                                || (currentGifFrame.top + currentGifFrame.frameHeight > height)) {
                            status = 1;
                        }
                        final int packedFields = readByte();
                        hasLocalColorTable = ((packedFields & 0x80) != 0x0);
                        // Same sizing rule as the global table: field value 2 gives 8 colors.
                        localColorTableSize = (int) Math.pow(2.0, (packedFields & 0x7) + 1);
                        currentGifFrame.interlaced = ((packedFields & 0x40) != 0x0);
                        if (hasLocalColorTable) {
                            currentGifFrame.localColorTable = readColorTable(localColorTableSize);
                        } else {
                            currentGifFrame.localColorTable = null;
                        }
                        // Records where the LZW data starts. The code size byte and all data
                        // sub-blocks are then skipped without decoding.
                        currentGifFrame.dataOffset = buffer.position();
                        readByte();
                        skipBlock();
                        // The frame is counted only when no error occurred while reading it.
                        if (!hasError()) {
                            ++frameCount;
                            frames.add(currentGifFrame);
                            continue;
                        }
                        continue;
                    }
                    // An unknown block id ends parsing with status 1.
                    default: {
                        status = 1;
                        continue;
                    }
                }
            }
        }

        /**
         * Checks the GIF signature, reads the screen size and global table flags, and allocates
         * the pixel arrays and bitmaps that every frame reuses.
         */
        private void readHeader() {
            String id = "";
            for (int i = 0; i < 6; ++i) {
                id += (char) readByte();
            }
            if (!id.startsWith("GIF")) {
                status = 1;
            } else {
                // Both values are masked to unsigned, so they range from 0 to 65535.
                width = buffer.getShort() & 0xFFFF;
                height = buffer.getShort() & 0xFFFF;
                final int packed = readByte();
                hasGlobalColorTable = ((packed & 0x80) != 0x0);
                // The table size is 2 raised to (field + 1): field 0 gives 2 colors, field 7 gives
                // 256.
                globalColorTableSize = 2 << (packed & 0x7);
                backgroundIndex = readByte();
                readByte();
                // The area is multiplied as a long so that sizes whose pixel count overflows an
                // int, such as 65535 by 65535, are caught before any allocation.
                if ((long) width * height > Integer.MAX_VALUE) {
                    status = 1;
                    return;
                }
                try {
                    mainPixels = new byte[width * height];
                    currentPixels = new int[width * height];
                    previousPixels = new int[width * height];
                    previousFrame = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    currentFrame = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                } catch (final OutOfMemoryError e) {
                    // After an out-of-memory error, allocation is retried at half the pixel count
                    // and half the bitmap dimensions; a second failure clears everything and sets
                    // status 1.
                    try {
                        mainPixels = new byte[width * height / 2];
                        currentPixels = new int[width * height / 2];
                        previousPixels = new int[width * height / 2];
                        previousFrame = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.RGB_565);
                        currentFrame = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.RGB_565);
                    } catch (final OutOfMemoryError e2) {
                        mainPixels = null;
                        currentPixels = null;
                        previousPixels = null;
                        previousFrame = null;
                        currentFrame = null;
                        status = 1;
                    }
                }
                if (hasGlobalColorTable && !hasError()) {
                    globalColorTable = readColorTable(globalColorTableSize);
                    backgroundColor = globalColorTable[backgroundIndex];
                }
            }
        }

        /**
         * Reads sub-blocks until the terminator. A sub-block starting with 1 carries the loop
         * count little-endian; for example, bytes 0 and 1 give 256.
         */
        private void readNetscapeExtension() {
            do {
                readBlock();
                if (blockBuffer[0] == 1) {
                    final int b1 = blockBuffer[1] & 0xFF;
                    final int b2 = blockBuffer[2] & 0xFF;
                    loopCount = (b2 << 8 | b1);
                }
            } while (blockSize > 0 && !hasError());
        }

        /**
         * Consumes sub-blocks until a zero-size one or an error.
         */
        private void skipBlock() {
            do {
                readBlock();
            } while (blockSize > 0 && !hasError());
        }

        final int getWidth() {
            return width;
        }

        final int getHeight() {
            return height;
        }

        /**
         * Per-frame data taken from the graphic control block and the image descriptor. dataOffset
         * lets getNextFrame decode the frame later, and a null localColorTable means the global
         * table applies.
         */
        final class GifFrame {
            boolean interlaced;
            boolean hasTransparency;
            int left;
            int top;
            int frameWidth;
            int frameHeight;
            int disposalMethod;
            int transparentIndex;
            int delayMs;
            int dataOffset;
            int localColorTable[];
        }

    }
}
