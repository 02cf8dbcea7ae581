/*
 * Starts the webapp under src/main/webapp in an embedded Jetty server on the loopback address,
 * then fetches its servlet pages over HTTP and checks their text. All tests share one static
 * server that is started once before them and stopped once after them. The system property
 * topology.file, which names the topology CSV, is the other shared state. The missing-file test
 * changes that property while the server is running and restores it afterwards.
 */
package com.hp.ov.perfInsightInteg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServletPagesTest
{
    private static final String TOPOLOGY = "src/test/resources/topology.csv";

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // This is set before the server starts, so the webapp sees the valid topology from its
        // first request.
        System.setProperty("topology.file", TOPOLOGY);
        // Port 0 lets the OS choose a free port, and server.getURI() later reports the port
        // actually bound.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext context = new WebAppContext("src/main/webapp", "/");
        // Classes on the test classpath are loaded before any copies inside the webapp.
        context.setParentLoaderPriority(true);
        server.setHandler(context);
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception
    {
        server.stop();
    }

    private static String get(String path) throws Exception
    {
        // The delimiter "\\A" matches only at the start of input, so next() returns the whole
        // response body as a single token. Paths are passed without a leading slash.
        return new Scanner(new URL(server.getURI() + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void nodeSyncListsSnmpNodesAndCountsAll() throws Exception
    {
        String page = get("NodeSync");
        // The count covers every node in the file, but only the SNMP nodes alpha and beta are
        // listed.
        assertTrue(page.contains("Found 4 nodes in topology."));
        assertTrue(page.contains("alpha,public,private,snmp,,,default"));
        assertTrue(page.contains("beta,public,private,snmp,,,default"));
        assertFalse(page.contains("gamma"));
        assertFalse(page.contains("broken"));
    }

    @Test
    public void objectIdFilterKeepsMatchingSnmpNodes() throws Exception
    {
        String page = get("NodeSync?s=.1.3.6.1.4.1.9");
        assertTrue(page.contains("alpha,public,private,snmp,,,default"));
        assertFalse(page.contains("beta"));
    }

    @Test
    public void nonSnmpFlagListsOnlyNonSnmpNodes() throws Exception
    {
        String page = get("NodeSync?n=1");
        assertTrue(page.contains("gamma,public,private,,,,default"));
        assertFalse(page.contains("alpha"));
        assertFalse(page.contains("beta"));
    }

    @Test
    public void unreadableTopologyIsReportedInAClosedPage() throws Exception
    {
        // This test only works if the topology file is read at each request, not cached at
        // startup. The finally block restores the valid file for whichever tests run after this
        // one.
        System.setProperty("topology.file", "src/test/resources/missing.csv");
        try
        {
            String page = get("NodeSync");
            assertTrue(page.contains("Could not getAllNodeIds(): "));
            // Even after the error, the page is still completed with its closing HTML tag.
            assertTrue(page.trim().endsWith("</HTML>"));
        }
        finally
        {
            System.setProperty("topology.file", TOPOLOGY);
        }
    }

    @Test
    public void unmanIfaceShowsItsNotice() throws Exception
    {
        String page = get("UnmanIface");
        assertTrue(page.contains("Unmanaged Interfaces"));
        assertTrue(page.contains("com.hp.ov.perfInsightInteg.UnmanIfaceServlet"));
    }
}
