// Stand-in for the topology service: reads the topology, at each call, from the file named by
// the system property topology.file, one node a line: id,name,snmpSupported,snmpObjectID,snmpAddress
package com.hp.ov.topology;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class TopoNative
{
    public static int[] getAllNodeIds() throws TopmdException
    {
        List<String[]> records = readRecords();
        int[] ids = new int[records.size()];
        for (int i = 0; i < ids.length; ++i)
            ids[i] = getId(records.get(i));
        return ids;
    }

    public static TopoNode getTopoNode(int id) throws TopmdException
    {
        for (String[] fields : readRecords())
        {
            if (getId(fields) != id)
                continue;
            if (fields.length < 5)
                throw new TopmdException("node " + id + " is not a whole record");
            return new TopoNode(fields[1], Boolean.parseBoolean(fields[2]), fields[3], fields[4]);
        }
        throw new TopmdException("no node " + id + " in the topology");
    }

    private static List<String[]> readRecords() throws TopmdException
    {
        String fileName = System.getProperty("topology.file");
        if (fileName == null)
            throw new TopmdException("the system property topology.file is not set");
        List<String[]> records = new ArrayList<String[]>();
        try
        {
            for (String line : Files.readAllLines(Paths.get(fileName)))
                if (line.trim().length() > 0)
                    records.add(line.trim().split("\\s*,\\s*", -1));
        }
        catch (IOException e)
        {
            throw new TopmdException("cannot read the topology file " + fileName + ": " + e);
        }
        return records;
    }

    private static int getId(String[] fields) throws TopmdException
    {
        try
        {
            return Integer.parseInt(fields[0]);
        }
        catch (NumberFormatException e)
        {
            throw new TopmdException("node id is not a number: " + fields[0]);
        }
    }
}
