package oracle.ide.util.macro;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import oracle.ide.util.Assert;

/**
 * Expands a file's macros, line by line, using the StringMacroConverter for the given converter type.
 */
public class FileMacroConverter implements MacroConverter {
    private int _converterType;
    private StringMacroConverter _lineConverter;

    private FileMacroConverter(int converterType) {
        _converterType = -1;
        _lineConverter = null;
        _converterType = converterType;
        // The line converter is looked up once per instance and reused for every line.
        _lineConverter = StringMacroConverter.getConverter(_converterType);
    }

    /**
     * Expand a file and write the result to another writer.
     * @param src  The file to process for macro expansion.
     * @param dest  The writer to send the result to.
     * @param macros  The macros to process.
     */
    public boolean expandFile(File src, Writer dest, Map macros) {
        Reader in = null;
        try {
            in = new FileReader(src);
            // The Reader overload closes both this reader and dest, so the caller must not write
            // to dest afterwards.
            return expandFile(in, dest, macros);
        } catch (FileNotFoundException fnfEx) {
            oracle.ide.util.Assert.printStackTrace(fnfEx);
        }
        return false;
    }

    /**
     * Expand a file and write the result to another file.
     * @param src  The file to process for macro expansion.
     * @param dest  The file to send the result to.
     * @param macros  The macros to process.
     */
    public boolean expandFile(File src, File dest, Map macros) {
        Reader in = null;
        Writer out = null;

        try {
            File outDir = dest.getParentFile();
            if (outDir != null && !outDir.exists()) { // Avoids FileNotFoundException
                outDir.mkdirs();
            }
            in = new FileReader(src);
            try {
                out = new FileWriter(dest);
            } catch (IOException ioEx) {
                in.close();
                throw ioEx;
            }

            return expandFile(in, out, macros);
        } catch (FileNotFoundException fnfEx) {
            oracle.ide.util.Assert.printStackTrace(fnfEx);
        } catch (IOException ioEx) {
            oracle.ide.util.Assert.printStackTrace(ioEx);
        } catch (NullPointerException npEx) { // dest is null
            oracle.ide.util.Assert.printStackTrace(npEx);
        }
        return false;
    }

    /**
     * Expand a reader's content and write the result to a writer.
     * @param src  The reader to process for macro expansion.
     * @param dest  The writer to send the result to.
     * @param macros  The macros to process.
     */
    public boolean expandFile(Reader src, Writer dest, Map macros) {
        oracle.ide.util.Assert.precondition(src != null);
        oracle.ide.util.Assert.precondition(dest != null);
        oracle.ide.util.Assert.precondition(macros != null);

        BufferedReader in = null;
        BufferedWriter out = null;
        try {
            in = new BufferedReader(src);
            out = new BufferedWriter(dest);

            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String newline = null;
                // Empty lines skip the converter and produce just a line break.
                if (line.length() > 0) {
                    newline = _lineConverter.expandString(line, macros);
                    out.write(newline);
                }
                // Runs for every input line, including empty ones, since readLine strips the
                // terminators. Every output line ends with the platform separator, and a trailing
                // one is added even when the input's last line had none.
                out.newLine();
            }
        } catch (Exception ex) {
            oracle.ide.util.Assert.printStackTrace(ex);
            return false;
        } finally {
            try {
                // Closing flushes the buffered output. It also closes the caller's writer, and the
                // reader is closed after it. If wrapping failed, out or in is still null, and the
                // resulting exception is swallowed here.
                out.close();
            } catch (Exception ioEx) {
                // Log nothing, throw nothing.
            }
            try {
                in.close();
            } catch (Exception ioEx) {
                // Log nothing, throw nothing.
            }
        }
        return true;
    }

    /**
     * Get a converter for the given converter type.
     */
    public static FileMacroConverter getConverter(int converterType) {
        // Every call builds a new instance; nothing is cached or shared.
        return new FileMacroConverter(converterType);
    }

}
