/*
 * Applies a fixed, seeded sequence of random inserts and removes to the buffer and to a
 * StringBuilder at the same time. After every step it compares the two by length, by the whole
 * text, and by one random range read three ways: as a Segment, as a char array and as a single
 * char. A failure points at the first step where the buffer and the builder differ.
 */
package oracle.dbtools.worksheet;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import javax.swing.text.Segment;

import org.junit.Test;

/**
 * The gap buffer keeps its text right under inserts and removes anywhere (growing past its gap,
 * moving the gap both ways, shrinking a large gap), read whole, in ranges across the gap, and as
 * segments.
 */
public class AppendQuickTextBufferTest {

    @Test
    public void textStaysRightUnderInsertsAndRemoves() {
        // A fixed seed repeats the same 3000 edits on every run, so any failure can be reproduced.
        Random r = new Random(42);
        AppendQuickTextBuffer buffer = new AppendQuickTextBuffer(null);
        StringBuilder expected = new StringBuilder();
        for (int step = 0; step < 3000; step++) {
            // About one step in three is a remove, and only when there is text to remove.
            if (expected.length() > 0 && r.nextInt(3) == 0) {
                int offset = r.nextInt(expected.length());
                // The length runs from 1 up to the end of the text, capped at 20 most of the time
                // and at 4000 one time in ten; for example, at text length 50 and offset 45 the
                // cap is min(5, 20), so 1 to 5 chars go.
                int length = 1 + r.nextInt(Math.min(expected.length() - offset, r.nextInt(10) == 0 ? 4000 : 20));
                buffer.remove(offset, length);
                expected.delete(offset, offset + length);
            } else {
                // The offset may equal the length, which appends at the end.
                int offset = r.nextInt(expected.length() + 1);
                // Usually 0 to 99 chars, and 0 to 2999 one time in ten, so some inserts are empty
                // and some are large.
                char[] chars = new char[r.nextInt(r.nextInt(10) == 0 ? 3000 : 100)];
                for (int i = 0; i < chars.length; i++) {
                    chars[i] = (char) ('a' + r.nextInt(26));
                }
                buffer.insert(offset, chars);
                expected.insert(offset, chars);
            }
            assertEquals(expected.length(), buffer.getLength());
            assertEquals(expected.toString(), buffer.getString(0, buffer.getLength()));
            if (expected.length() > 0) {
                int pos = r.nextInt(expected.length());
                // The length may be 0 and may reach the end of the text exactly.
                int len = r.nextInt(expected.length() - pos + 1);
                Segment segment = new Segment();
                buffer.getText(pos, len, segment);
                assertEquals(expected.substring(pos, pos + len), segment.toString());
                assertEquals(expected.substring(pos, pos + len), new String(buffer.getChars(pos, len)));
                assertEquals(expected.charAt(pos), buffer.getChar(pos));
            }
        }
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void removingFromAnEmptyBufferFails() {
        // Removing one char from an empty buffer must throw IndexOutOfBoundsException.
        new AppendQuickTextBuffer(null).remove(0, 1);
    }
}
