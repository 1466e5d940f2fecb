/*
 * Runs a Scenario inside the started program through UiTestSupport.run, using a new temporary
 * directory, and checks the report map it fills. The scenario opens a worksheet and clicks the
 * View menu item labeled with the OWA_OUTPUT resource. It waits for the window to show, records
 * whether the output pane is enabled, then clicks the window's toggle twice, waiting each time for
 * the pane to reach the expected state. Swing components are read and clicked through onEdt, and
 * the waits are done with waitFor.
 */
package oracle.dbtools.worksheet;

import static oracle.dbtools.worksheet.WorksheetTestSupport.find;
import static oracle.dbtools.worksheet.WorksheetTestSupport.onEdt;
import static oracle.dbtools.worksheet.WorksheetTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

import oracle.dbtools.worksheet.commands.owaoutput.OWAOutputDockable;
import oracle.ide.controller.MenuManager;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The OWA Output window (View menu) turns the output on and off for the current worksheet's
 * connection with its toggle (in the started program, under Xvfb).
 */
public class OwaOutputTest {

    @Test
    public void owaOutputTogglesForTheConnection() throws Exception {
        // Passing the whole report as the assertion message shows every recorded value when the
        // check fails.
        Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ws-owa").toFile());
        assertEquals(r.toString(), "false,true,false", r.get("states"));
    }

    public static class Scenario implements UiTestSupport.Scenario {
        public void run(Map<String, String> report) throws Exception {
            WorksheetTestSupport.openWorksheet("ws");
            onEdt(new Callable<Void>() {
                public Void call() {
                    // The item is matched by its resource text rather than its position, and every
                    // item that matches is clicked.
                    for (Component c : MenuManager.getJMenu("View").getMenuComponents()) {
                        if (c instanceof JMenuItem && WorksheetResources.getString("OWA_OUTPUT").equals(((JMenuItem) c).getText())) {
                            ((JMenuItem) c).doClick();
                        }
                    }
                    return null;
                }
            });
            waitFor("the OWA output window", new Callable<Boolean>() {
                public Boolean call() {
                    return OWAOutputDockable.getInstance().getGUI().isShowing();
                }
            });
            // The starting state is recorded before any click; the test expects it to be false.
            final StringBuilder states = new StringBuilder(String.valueOf(OWAOutputDockable.getInstance().getPane().isEnabled()));
            // On each pass the first JToggleButton in the window is clicked, and its state is
            // appended only after waitFor sees the expected value, giving true and then false.
            for (final boolean on : new boolean[] { true, false }) {
                onEdt(new Callable<Void>() {
                    public Void call() {
                        find(OWAOutputDockable.getInstance().getGUI(), JToggleButton.class).get(0).doClick();
                        return null;
                    }
                });
                waitFor("the output turned " + on, new Callable<Boolean>() {
                    public Boolean call() {
                        return OWAOutputDockable.getInstance().getPane().isEnabled() == on;
                    }
                });
                states.append(',').append(OWAOutputDockable.getInstance().getPane().isEnabled());
            }
            report.put("states", states.toString());
        }
    }
}
