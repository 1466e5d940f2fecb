package oracle.ideimpl.persistence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;
import java.io.IOException;

import com.sleepycat.je.log.LogException;

import org.junit.Test;

public class OutOfFileHandlesDialogTest
{
  @Test
  public void recognisesTooManyOpenFilesDownTheCauseChain()
  {
    Exception e = new RuntimeException(new IOException("wrapped",
        new FileNotFoundException("/x/y (Too many open files)")));
    assertTrue(OutOfFileHandlesDialog.isOutOfFileHandlesError(e));
    assertTrue(OutOfFileHandlesDialog.isOutOfFileHandlesError(new LogException("open failed (Too many open files)")));
  }

  @Test
  public void otherFailuresAreNotOutOfFileHandles()
  {
    assertFalse(OutOfFileHandlesDialog.isOutOfFileHandlesError(new FileNotFoundException("/x/y (No such file or directory)")));
    // the message alone is not enough: the type must be a log or file-not-found failure
    assertFalse(OutOfFileHandlesDialog.isOutOfFileHandlesError(new IOException("(Too many open files)")));
  }
}
