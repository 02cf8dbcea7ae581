/*
 * Builds an HTML page that lists topology nodes as comma-separated rows. doGet writes the page
 * frame, turns the query parameters into a filter string and flags, and passes them to getIDs.
 * getIDs fetches every node ID, loads each node and counts SNMP and non-SNMP nodes. When parameter
 * n is "1" it prints only non-SNMP nodes, through printWithDefaultValues. Otherwise it prints only
 * SNMP nodes, optionally filtered by object ID, through getCommunityStringAndPrint.
 */
package com.hp.ov.perfInsightInteg;

import com.hp.ov.topology.TopmdException;
import com.hp.ov.topology.TopoNative;
import com.hp.ov.topology.TopoNode;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NodeSyncServlet extends HttpServlet
{
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
                  throws IOException
    {
        response.setContentType("text/html");
        PrintWriter outWriterObj = response.getWriter();

        String mTitle = "Node Synchronization";

        outWriterObj.println("<HTML>\n<BODY>\n<TITLE>");
        outWriterObj.println(mTitle);
        outWriterObj.println("</TITLE>\n<BODY>\n<H1>");
        outWriterObj.println(mTitle);
        outWriterObj.println("</H1>");

        // A flag is true only when its value is "1", in any case. A missing parameter becomes an
        // empty string, so an absent s means no object-ID filter.
        getIDs(outWriterObj, getNonNullParm(request, "s"),
                getNonNullParm(request, "h").equalsIgnoreCase("1"),
                getNonNullParm(request, "n").equalsIgnoreCase("1"),
                getNonNullParm(request, "c").equalsIgnoreCase("1"));

        outWriterObj.println("</BODY>\n</HTML>");
    }

    private void getIDs(PrintWriter outWriterObj, String snmpObjectIDFilter, boolean showIncompleteCommunityStringSetup, boolean showUnmanagedNodesWithDefaultCommunityStringSetup, boolean showUnmanagedNodesWithInvalidCommunityString)
    {
        int[] listOfIDs = null;

        try
        {
            // If the ID list can't be fetched, the page gets a single error line and no rows, and
            // doGet still closes the HTML.
            listOfIDs = TopoNative.getAllNodeIds();
        }
        catch (TopmdException e)
        {
            outWriterObj.println("Could not getAllNodeIds(): " + e);

            return;
        }
        long snmpNodeCount=0L;
        long nonSnmpNodeCount=0L;
        outWriterObj.println("Found " + listOfIDs.length + " nodes in topology.<BR>");

        for (int j = 0; j < listOfIDs.length; ++j)
        {
            TopoNode topoNodeObj = null;
            try
            {
                topoNodeObj = TopoNative.getTopoNode(listOfIDs[j]);
            }
            catch (TopmdException e)
            {
                // A node that fails to load is skipped silently and counted in neither tally.
                continue;
            }

            if (topoNodeObj.getIsSNMPsupported())
            {
                ++snmpNodeCount;
                // SNMP nodes are listed only when not showing unmanaged nodes, filtered by object ID if one was given
                if ((showUnmanagedNodesWithDefaultCommunityStringSetup) || ((snmpObjectIDFilter.length() > 0) && (!(topoNodeObj.getSNMPobjectID().equals(snmpObjectIDFilter)))))
                    continue;
                // With n absent and s empty, every SNMP node reaches this line; with n=1, none
                // does.
                getCommunityStringAndPrint(outWriterObj, topoNodeObj.getSNMPaddress(), topoNodeObj.getName());
            }
            else
            {
                ++nonSnmpNodeCount;

                // Together with the SNMP check above, this means one request lists either SNMP
                // nodes or non-SNMP nodes, never both.
                if 	(!(showUnmanagedNodesWithDefaultCommunityStringSetup))
                    continue;
                outWriterObj.println(printWithDefaultValues(topoNodeObj));
                outWriterObj.println("<BR>");
            }
        }
    }

	public static String getNonNullParm(HttpServletRequest request, String pName)
	{
		String val = request.getParameter(pName);
		// Returning "" instead of null lets callers compare the value without null checks.
		if (val == null)
			return "";
		return val;
	}

    private static String printWithDefaultValues(TopoNode topoNodeObj)
    {
        // The trailing newline is collapsed by HTML, so the caller adds its own <BR> to break the
        // line.
        return topoNodeObj.getName() + ",public,private,,,,default" + "\n";
    }

    private void getCommunityStringAndPrint(PrintWriter outWriterObj, String snmpAddress, String nodeName)
    {
		// For a node named r1 this prints "r1,public,private,snmp,,,default", which differs from a
		// non-SNMP row only in the snmp field.
		outWriterObj.println(nodeName + ",public,private,snmp,,,default");
		outWriterObj.println("<BR>");
    }
}
