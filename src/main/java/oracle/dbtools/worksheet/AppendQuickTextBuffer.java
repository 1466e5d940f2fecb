/*
 * Gap-buffer text storage. The characters sit in one array with an empty gap of gapSize slots at
 * gapOffset, so logical index i is array[i] before the gap and array[i + gapSize] at or after it.
 * Inserting moves the gap to the insertion point and fills it, growing the array when the new text
 * is longer than the gap. Removing widens the gap over the deleted range and shrinks the array
 * once the gap passes 2048. Reads copy from the array, or reference it directly, when the range
 * does not cross the gap.
 */
package oracle.dbtools.worksheet;

import javax.swing.text.Segment;

import oracle.javatools.buffer.AbstractTextBuffer;
import oracle.javatools.buffer.ReadWriteLock;

public class AppendQuickTextBuffer
  extends AbstractTextBuffer
{
  private static final float DEFAULT_GAP_SIZE = 0.2F;
  private static final int MINIMUM_GAP_SIZE = 64;
  private static final int MAXIMUM_GAP_SIZE = 512;
  private static final int MAXIMUM_OVERHEAD = 2048;
  private char[] gapBuffer;
  private int dataSize;
  private int gapOffset;
  /**
   * Starts at the 64-slot minimum, so the first array holds only the gap.
   */
  private int gapSize = 64;
  
  public AppendQuickTextBuffer(ReadWriteLock lock)
  {
    super(lock);
    
    this.gapBuffer = new char[this.gapSize];
    this.dataSize = 0;
    this.gapOffset = 0;
  }
  
  private int calculateGapSize(int newSize)
  {
    // 20% of the new size with a floor of 64. For example 1000 gives 200 and 100 gives 64.
    return Math.max((int)(newSize * DEFAULT_GAP_SIZE), MINIMUM_GAP_SIZE);
  }
  
  public int getLength()
  {
    return this.dataSize;
  }
  
  public char getChar(int index)
    throws IndexOutOfBoundsException
  {
    // No bounds check here. With gapOffset 3 and gapSize 64, index 5 reads array[69].
    return index < this.gapOffset ? this.gapBuffer[index] : this.gapBuffer[(index + this.gapSize)];
  }
  
  public char[] getCharsImpl(int pos, int len)
    throws IndexOutOfBoundsException
  {
    checkOffsets(pos, len);
    char[] chars = new char[len];
    int srcPos = pos;
    int srcEnd = pos + len;
    // Three cases: the range lies wholly before the gap, wholly after it, or across it.
    if (srcEnd <= this.gapOffset)
    {
      System.arraycopy(this.gapBuffer, srcPos, chars, 0, len);
    }
    else if (this.gapOffset <= srcPos)
    {
      System.arraycopy(this.gapBuffer, srcPos + this.gapSize, chars, 0, len);
    }
    else
    {
      // Example: pos 2, len 5, gapOffset 4 copies 2 chars from array[2] and 3 from array[4 +
      // gapSize].
      int beforeGapLength = this.gapOffset - srcPos;
      int afterGapLength = srcEnd - this.gapOffset;
      System.arraycopy(this.gapBuffer, srcPos, chars, 0, beforeGapLength);
      System.arraycopy(this.gapBuffer, this.gapOffset + this.gapSize, chars, beforeGapLength, afterGapLength);
    }
    return chars;
  }
  
  protected String getStringImpl(int pos, int len)
    throws IndexOutOfBoundsException
  {
    // A zero-length read is allowed at any pos from 0 to the length inclusive and returns an empty
    // string.
    if (len == 0)
    {
      if (pos < 0) {
        throw new StringIndexOutOfBoundsException(pos);
      }
      if (pos > getLength()) {
        throw new StringIndexOutOfBoundsException(pos);
      }
      return "";
    }
    checkOffsets(pos, len);
    int srcPos = pos;
    int srcEnd = pos + len;
    if (srcEnd <= this.gapOffset) {
      return new String(this.gapBuffer, srcPos, len);
    }
    if (this.gapOffset <= srcPos) {
      return new String(this.gapBuffer, srcPos + this.gapSize, len);
    }
    // Only a range that crosses the gap needs the two-part copy.
    return new String(getCharsImpl(pos, len));
  }
  
  /**
   * In the first two cases the segment points at the internal array itself. Callers must not
   * modify it, and it is valid only until the next edit.
   */
  public void getTextImpl(int pos, int len, Segment segment)
    throws IndexOutOfBoundsException
  {
    if (pos + len <= this.gapOffset)
    {
      segment.array = this.gapBuffer;
      segment.offset = pos;
      segment.count = len;
    }
    else if (this.gapOffset <= pos)
    {
      segment.array = this.gapBuffer;
      segment.offset = (pos + this.gapSize);
      segment.count = len;
    }
    else
    {
      segment.array = getChars(pos, len);
      segment.offset = 0;
      segment.count = len;
    }
  }
  
  protected void insertImpl(int offset, char[] array, int subOffset, int length)
  {
    if (offset > this.dataSize) {
      throw new IndexOutOfBoundsException("insertImpl out ofbounds:  dataSize: " + this.dataSize + " offset: " + offset);
    }
    // newGapSize is only read when the array grows, and there it is set again to the full new
    // capacity.
    int currentCapacity = this.dataSize + this.gapSize;
    int entireLength = length;
    int newSize = entireLength + this.dataSize;
    char[] newGapBuffer = this.gapBuffer;
    int newGapSize = currentCapacity;
    int entireGapSize = this.gapSize;
    
    int insGapOffset = this.gapOffset;
    int requestedOffset = offset;
    int startOffset = Math.min(insGapOffset, requestedOffset);
    int endingOffset = Math.max(insGapOffset, requestedOffset);
    // Grows when the text exceeds the gap. Example: dataSize 100, gapSize 64, length 80 gives
    // newSize 180, gap max(36, 64) + 80 = 144 and an array of 244. Only the text outside the span
    // between the old gap and the insert offset is copied here; that span is moved below.
    if (entireLength > this.gapSize)
    {
      entireGapSize = calculateGapSize(newSize) + entireLength;
      newGapSize = entireGapSize + this.dataSize;
      newGapBuffer = new char[newGapSize];
      System.arraycopy(this.gapBuffer, 0, newGapBuffer, 0, startOffset);
      System.arraycopy(this.gapBuffer, endingOffset + this.gapSize, newGapBuffer, endingOffset + entireGapSize, this.dataSize - endingOffset);
    }
    // Moves the gap. If it lies before the target, the chars after it shift left; otherwise the
    // chars before it shift right past the gap. When no reallocation happened, source and target
    // are the same array, which arraycopy allows.
    if (insGapOffset != requestedOffset)
    {
      int imbalance = endingOffset - startOffset;
      if (insGapOffset < requestedOffset) {
        System.arraycopy(this.gapBuffer, startOffset + this.gapSize, newGapBuffer, startOffset, imbalance);
      } else {
        System.arraycopy(this.gapBuffer, startOffset, newGapBuffer, startOffset + entireGapSize, imbalance);
      }
      this.gapOffset = offset;
    }
    System.arraycopy(array, subOffset, newGapBuffer, this.gapOffset, entireLength);
    
    // The gap advances past the inserted text and shrinks by its length, so repeated appends at
    // the end never shift existing text.
    this.gapOffset += entireLength;
    this.gapSize = (entireGapSize - entireLength);
    
    this.gapBuffer = newGapBuffer;
    this.dataSize = newSize;
  }
  
  protected void removeImpl(int offset, int length)
  {
    checkOffsets(offset, 1);
    
    int entireLength = length;
    int insGapOffset = this.gapOffset;
    int capacity = this.gapSize;
    int min = offset;
    int max = offset + entireLength;
    // The removed range ends before the gap: the chars between max and the gap shift right,
    // against the gap's end.
    if (max < insGapOffset)
    {
      System.arraycopy(this.gapBuffer, max, this.gapBuffer, max + capacity, insGapOffset - max);
    }
    else if (insGapOffset < min)
    {
      System.arraycopy(this.gapBuffer, insGapOffset + capacity, this.gapBuffer, insGapOffset, min - insGapOffset);
    }
    this.gapOffset = min;
    this.gapSize += entireLength;
    this.dataSize -= entireLength;
    // Shrinks the array when the gap exceeds 2048. For example, with dataSize 1000 it is rebuilt
    // with a 200-slot gap in a 1200-char array.
    if (this.gapSize > MAXIMUM_OVERHEAD)
    {
      int newCapacity = calculateGapSize(this.dataSize);
      char[] newBuffer = new char[this.dataSize + newCapacity];
      System.arraycopy(this.gapBuffer, 0, newBuffer, 0, this.gapOffset);
      System.arraycopy(this.gapBuffer, this.gapOffset + this.gapSize, newBuffer, 
        this.gapOffset + newCapacity, 
        this.dataSize - this.gapOffset);
      this.gapSize = newCapacity;
      this.gapBuffer = newBuffer;
    }
  }
  
  private void checkOffsets(int pos, int len)
  {
    if ((pos < 0) || (len < 0) || (pos + len > getLength())) {
      throw new IndexOutOfBoundsException("out of bounds: dataSize: " + getLength() + " offset: " + pos + " length: " + len);
    }
  }
}
