package oracle.dbtools.raptor.mimeeditor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.config.ExternalEditorConfig;
import oracle.dbtools.raptor.utils.ExceptionHandler;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;

/**
 * This class identifies the Xml stream, Parses the XMl stream to get the File Extension and finds an appropriate external editor.
 * It passes the stream to the external editor processes and then reads the file from the local file system to a FileInputStream.
 * 
 *
 */
public class ExternalBlobEditor {
	/**
	 * This function takes an Input stream and reads its leading bytes as a hex string.
	 * It parses them to get the file extension and looks up if the extension is supported by any external editors.
	 * It saves the InputStream into a local temp file and passes it to the external process, which lets
	 *  the user edit it.
	 * It memorises the time stamp of this file, flags it as modified if the time stamp changed, and returns the
	 * FileInputStream of this local temp file to the caller.
	 * @param p_inputStream
	 * @return InputStream
	 */

	public InputStream displayBlobEditor(InputStream p_inputStream) {

		// Returns null when the stream cannot be sampled, no extension is found, or an
		// IOException/SQLException is caught. Otherwise it returns a stream over the temp file as
		// the editor left it; that is null when no command is configured.
		FileInputStream fis = null;		
		String extension = null;
		try {
		
			// Sampling must come before createLocalTempFile: mark/reset leaves the stream at its
			// start, so the full content is copied.
			if (!getHexStream(p_inputStream)) {

				MessageDialog.information(Ide.getMainWindow(), MessageFormat.format(
						MimeEditorArb.getString(MimeEditorArb.NO_EXT_SUPPORT_ERR), 
						"."+extension),
						MimeEditorArb.getString(MimeEditorArb.NO_EXT_SUPPORT_ERR_TITLE), null);
				return null; // no processing for non-recognisable format

			} else /* we have hex-format mime type enabled xml stream */{

				BlobMimeXmlParser blobMime = new BlobMimeXmlParser();
				blobMime.parseBlobXML(getHexMimeString());
				blobMime.getMimeAndApplicationType();
				extension = blobMime.getExtension();

				if(extension== null){
					MessageDialog.information(Ide.getMainWindow(), MessageFormat.format(
							MimeEditorArb.getString(MimeEditorArb.NO_EXT_SUPPORT_ERR), 
							"."+extension),
							MimeEditorArb.getString(MimeEditorArb.NO_EXT_SUPPORT_ERR_TITLE), null);
					return null;
				}

			
				// The temp file keeps the extension so the external editor can recognise the type.
				createLocalTempFile(p_inputStream,blobMime.getExtension()); //pass inputstream
				String command = ExternalEditorConfig.getInstance().getCommandLine(new StringBuilder(".").append(extension).toString());
				if (command != null && !command.equals("")) {
					// execProcess blocks until the editor exits, so the file is read back only
					// after editing ends.
					execProcess(command, getAbsolutePathFileName()); //exec process and wait until it completes.
					fis = saveToStream();						
				} else{
					MessageDialog.information(Ide.getMainWindow(), MessageFormat.format(
							MimeEditorArb.getString(MimeEditorArb.NO_COMMAND_ERR), 
							"."+extension),
							MimeEditorArb.getString(MimeEditorArb.NO_COMMAND_ERR_TITLE), null);
				}

				/*
				 * Dirty bit check for whether file is modified or not
				 */
				if (getInitialTimeStamp() != getFinalTimeStamp()) {
					// Both timestamps start equal at file creation; only saveToStream updates the
					// final one, so without a command the flag stays false.
					setFileModified(true);
				}
			}



		} catch (IOException e) {
			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);

		} catch (SQLException e) {
			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);

		}

		return fis;
	}

	/**
	 * This function reads the leading bytes of the InputStream, stores them as a hex string
	 * and resets the stream to its start.
	 * @param p_is
	 * @return boolean false if the stream could not be read or reset
	 */

	public boolean getHexStream(InputStream p_is) throws IOException {
		try {
			// The mark limit of NO_OF_BYTES+1 (521) keeps reset valid after reading up to 520
			// bytes. A short read leaves zero bytes, encoded as "00". Streams without mark support
			// fail on reset and the method returns false.
			byte[] buffer = new byte[(NO_OF_BYTES)];
			// populate mark to the correct position
			p_is.mark(NO_OF_BYTES+1);
			
			p_is.read(buffer);
			setHexMimeString(getHexString(buffer));
			//reset the cursor position in input stream
			p_is.reset();
			
		} catch (IOException e) {
			return false;
		}

		return true;
	}


/**
 * Creates a local file temp file
 * Writes the blob stream obtained from database into this local file
 * @param p_is
 * @param p_fileExt
 * @throws IOException
 */
	public void createLocalTempFile(InputStream p_is, String p_fileExt) throws IOException {

		// Created in the default temp directory with prefix "blob", e.g. blob123.pdf.
		File localFileRef = File.createTempFile("blob", new StringBuilder(".").append(p_fileExt).toString());

		outputFileOutputStream = new FileOutputStream(localFileRef);
		setAbsolutePathFileName(localFileRef); 

		try {
			if (p_is != null) {
				byte[] ba = new byte[256];
				int bytes = 0;
				while ((bytes = p_is.read(ba)) != -1) {
					outputFileOutputStream.write(ba, 0, bytes);
				}
			}

		} catch (IOException e) {
			ExceptionHandler.handleException(e);
			throw e;
		} finally {
			if (outputFileOutputStream != null) {
				try {
					outputFileOutputStream.close();
					// Timestamps are taken after close so the last write is reflected; equal
					// values are the unmodified baseline.
					setInitialTimeStamp(localFileRef.lastModified());
					setFinalTimeStamp(localFileRef.lastModified());
				} catch (IOException e) {
					ExceptionHandler.handleException(e);
				}
			}
		}
	}


	/**
	 * Opens the local temp file and returns an input stream on it
	 * @return FileInputStream
	 * @throws IOException
	 * @throws SQLException
	 */
	public FileInputStream saveToStream() throws IOException, SQLException {
		FileInputStream fis = null;
		try {
			File file = new File(m_localTempFile);
			fis = new FileInputStream(file);
			setFinalTimeStamp(file.lastModified());

		} catch (IOException e) {

			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
			ExceptionHandler.handleException(e);
			throw e;
		}
		return fis;
	}


	private static final byte[] HEX_CHAR_TABLE = { (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
		(byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D',
		(byte) 'E', (byte) 'F' };

	/**
	 * Method takes a set of bytes and translates them into a Hex Format String
	 * @param raw
	 * @return String
	 * @throws UnsupportedEncodingException
	 */
	public static String getHexString(byte[] raw) throws UnsupportedEncodingException {
		// Each byte becomes two uppercase hex digits, e.g. {0x3C, 0xFF} gives "3CFF"; output is
		// twice the input length.
		byte[] hex = new byte[2 * raw.length];
		int index = 0;

		for (byte b : raw) {
			// Masking turns negative bytes into 0..255, so both table indexes stay in 0..15.
			int v = b & 0xFF;
			hex[index++] = HEX_CHAR_TABLE[v >>> 4];
			hex[index++] = HEX_CHAR_TABLE[v & 0xF];
		}

		return new String(hex, "ASCII");
	}


	/**
	 * Method to read the inputstream fully and check that at least MINIMUM_BYTES were read
	 * @param p_inputStream
	 * @return boolean
	 * @throws IOException
	 */
	public boolean checkIfSufficentBytesToRead(InputStream p_inputStream) throws IOException {

		boolean checkStatus = false;
		try {
			// The stream is consumed to the end, so the caller cannot read it again without a
			// reset.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			if (p_inputStream != null) {
				byte[] ba = new byte[2];
				int bytes = 0;
				while ((bytes = p_inputStream.read(ba)) != -1) {
					baos.write(ba, 0, bytes);
				}
			}

			if (baos.size() >= (MINIMUM_BYTES)) {
				checkStatus = true;
			}

		} catch (IOException e) {

			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
			ExceptionHandler.handleException(e);
			checkStatus = false;
		}

		return checkStatus;
	}
	
	
	/**
	 * Spawns the process and waits till the process exits
	 * @param command
	 * @param path
	 */
	public void execProcess(String command, String path) {

		try {
				// Separate array elements keep a path containing spaces as a single argument.
				String[] cmd = new String[] { command, path };
				Process p = Runtime.getRuntime().exec(cmd);
				// Blocks the calling thread until the editor exits; an interrupt is caught and
				// logged like any failure.
				p.waitFor();			

		} catch (Exception e) {
			
			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
			ExceptionHandler.handleException(e);
		} // end catch

	}
	
	/**
	 * @param pHexMimeString
	 */
	public void setHexMimeString(String pHexMimeString) {
		m_hexMimeString = pHexMimeString;
	}

	/**
	 * @return String
	 */
	public String getHexMimeString() {
		return m_hexMimeString;
	}

	/**
	 * @param pLocalFileRef
	 */
	public void setAbsolutePathFileName(File pLocalFileRef) {
		m_localTempFile = pLocalFileRef.getAbsolutePath();
	}

	/**
	 * @return String
	 */
	public String getAbsolutePathFileName() {
		return m_localTempFile;
	}

	/**
	 * @return long
	 */
	public long getInitialTimeStamp() {
		return m_initialTimeStamp;
	}

	/**
	 * @param pInitialTimeStamp
	 */
	public void setInitialTimeStamp(long pInitialTimeStamp) {
		m_initialTimeStamp = pInitialTimeStamp;
	}

	/**
	 * @param pFinalTimeStamp
	 */
	public void setFinalTimeStamp(long pFinalTimeStamp) {
		m_finalTimeStamp = pFinalTimeStamp;
	}

	/**
	 * @return long
	 */
	public long getFinalTimeStamp() {
		return m_finalTimeStamp;
	}

	/**
	 * @return boolean
	 */
	public boolean isFileModified() {
		return m_fileModified;
	}

	/**
	 * @param pFileModified
	 */
	public void setFileModified(boolean pFileModified) {
		m_fileModified = pFileModified;
	}

	
	private String m_hexMimeString = null;
	/**
	 * 520 sampled bytes give a 1040-character hex string.
	 */
	private int NO_OF_BYTES = 520;
	private int MINIMUM_BYTES = 128;
	private FileOutputStream outputFileOutputStream = null;
	private String m_localTempFile = null;
	private long m_initialTimeStamp;
	private long m_finalTimeStamp;
	private boolean m_fileModified = false;

}
