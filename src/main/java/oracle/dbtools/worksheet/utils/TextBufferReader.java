package oracle.dbtools.worksheet.utils;

import java.io.Reader;

import oracle.javatools.buffer.TextBuffer;

/**
 * Reads the text of a text buffer, holding its read lock for each read.
 */
public class TextBufferReader extends Reader {
	private final TextBuffer _buffer;
	private int _pos;

	public TextBufferReader(TextBuffer buffer) {
		_buffer = buffer;
	}

	@Override
	public int read(char[] cbuf, int off, int len) {
		_buffer.readLock();
		try {
			int n = Math.min(len, _buffer.getLength() - _pos);
			if (n <= 0) {
				return -1;
			}
			System.arraycopy(_buffer.getChars(_pos, n), 0, cbuf, off, n);
			_pos += n;
			return n;
		} finally {
			_buffer.readUnlock();
		}
	}

	@Override
	public void close() {
	}
}
