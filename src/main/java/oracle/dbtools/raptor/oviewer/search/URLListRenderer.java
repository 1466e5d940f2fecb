/*
 * Draws each URL entry as an HTML label. The object name is shown in bold, with the schema in
 * front when the connection user is unknown or differs from the schema, ignoring case. A suffix
 * marks package bodies. When Service.from2chars yields a filter from the URL's catalog, the label
 * also shows a highlighted column match and two values derived from a depth field. Icons are
 * cached per URL in a static map shared by all instances, which RecentObjectsPanel clears through
 * removeIcon when it drops an entry. Values that are not URLs keep the default rendering.
 */
package oracle.dbtools.raptor.oviewer.search;

import java.awt.Component;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import oracle.dbtools.raptor.images.RaptorImagesArb;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.oviewer.Messages;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.util.Service;
import oracle.javatools.icons.OracleIcons;

/**
 * An URL list cell renderer
 */
public class URLListRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The label returned by the superclass is reused for each cell, so text, client property
        // and icon are set again for every URL value.
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value != null) {
            if (value instanceof URL) {
                URL url = (URL) value;
                String connectionName = DBURLFormatHelper.getConnectionName(url);
                String userName = null;
                // userName stays null when the URL has no connection name or the connection has no
                // info, and then the schema is left out of the text.
                if (connectionName != null) {
                    Properties cinfo = Connections.getInstance().getConnectionInfo(connectionName);
                    if ( cinfo!=null ) {
                        userName = cinfo.getProperty("user");
                    }
                }
                String filter = Service.from2chars(DBURLFormatHelper.getCatalog(url));
                
                String name = DBURLFormatHelper.getName(url);
                String schema = DBURLFormatHelper.getSchema(url);
                String text = "";
                // added text column filter if present
                int x = -1;
                int y = -1;
                // The filter is read as comma-separated depth, preferred schema and node id,
                // followed by the column and filter expression, which are split at a separator
                // character.
                if ( filter!=null && !filter.equals("")) {
                    int i = filter.indexOf(',');
                    // The depth is passed through Service.X and Service.Y; the results are
                    // appended after the name further down.
                    int depth = Integer.parseInt(filter.substring(0, i));
                    x=Service.X(depth);
                    y=Service.Y(depth);
                    filter = filter.substring(i+1);
                    i = filter.indexOf(',');
                    String preferSchema = filter.substring(0, i);
                    filter = filter.substring(i+1);
                    i = filter.indexOf(',');
                    String nodeId = filter.substring(0, i);
                    filter = filter.substring(i+1);
                    i = filter.indexOf(65535);
                    String column = filter.substring(0, i).trim();
                    String fexp = filter.substring(i+1);
                    // One leading and one trailing % are stripped. For example, "%EMP%" becomes
                    // "EMP", which is then found case-insensitively in column "EMP_ID" at 0 and
                    // shown as grey "", green "EMP", grey "_ID".
                    if ( fexp.endsWith("%") ){
                        fexp = fexp.substring(0, fexp.length()-1);
                    }
                    if ( fexp.startsWith("%")){
                        fexp = fexp.substring(1);
                    }
                    int start = column.toUpperCase().indexOf(fexp.toUpperCase());
                    if ( start>=0 ) {
                        // The green part shows fexp in its own case, so column "emp_id" with fexp
                        // "EMP" is displayed with "EMP".
                        column = "<font bgcolor=#dddddd>"+column.substring(0, start)+"</font>"+"<font bgcolor=#bbffbb>"+fexp+"</font>"+"<font bgcolor=#dddddd>"+column.substring(start+fexp.length())+"</font>";
                    }
                    // The literal string "null" marks no preferred schema, giving "column in
                    // nodeId "; otherwise the text is "column nodeId preferSchema in ".
                    if ( "null".equals(preferSchema)) {
                        text = text + column+ " in "+nodeId+" ";
                    } else {
                        text = text + column +" "+nodeId+" "+preferSchema+" in ";
                    }
                }
                String html = null;
                if ( userName==null ||  userName.equalsIgnoreCase(schema) ) {
                    html = text + "<b>" + name + "</b>";
                } else {
                    html = text + "<b>" + schema + "." + name + "</b>";
                }
                
                // The URL's string form is checked for "PACKAGE+BODY", with + standing for the
                // space in the type name.
                if ( url.toString().contains("PACKAGE+BODY")){
                    html = html + Messages.getString("URLListRenderer.Body"); //$NON-NLS-1$
                }
                // This checks only for null, so an empty filter still appends x and y, both still
                // -1.
                if ( filter!=null ) {
                    html = html + Messages.getString("URLListRenderer.22") + x +Messages.getString("URLListRenderer.23") + y; //$NON-NLS-1$ //$NON-NLS-2$
                }
                
                label.setText("<html>"+html+"</html>"); //$NON-NLS-1$ //$NON-NLS-2$
                label.putClientProperty("URL", value); //$NON-NLS-1$
                // A dot in the name selects the column icon instead of the type icon from the
                // cache.
                if ( name.indexOf('.')>=0 ) {
                    label.setIcon(OracleIcons.getIcon("column.png")); //$NON-NLS-1$
                } else {
                    label.setIcon(getIcon(url));
                }
            }
        }
        return label;
    }

    /**
     * A null result is stored too, but it reads back like a miss, so such URLs are looked up again
     * on each call. Table partitions with no helper icon fall back to the PARTITION image.
     */
    private static Icon getIcon(URL url) {
        Icon icon = iconCache.get(url);
        
        if ( icon==null ) {
            icon = DBURLFormatHelper.getIcon(url);
            if (icon == null && url.toString().contains("TABLE+PARTITION")) //$NON-NLS-1$
                icon = RaptorImagesArb.getIcon("PARTITION"); //$NON-NLS-1$
            iconCache.put(url, icon);
        }
        return icon;
    }
    
    public static void removeIcon(URL url) {
        iconCache.remove(url);
    }

    /**
     * Shared by all renderer instances; entries stay until removeIcon is called for their URL.
     */
    private static Map<URL, Icon> iconCache = new HashMap();
}
