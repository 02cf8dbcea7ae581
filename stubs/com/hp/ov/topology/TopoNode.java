// Stand-in for the topology service: one node of the topology file.
package com.hp.ov.topology;

public class TopoNode
{
    private final String name;
    private final boolean isSNMPsupported;
    private final String snmpObjectID;
    private final String snmpAddress;

    public TopoNode(String name, boolean isSNMPsupported, String snmpObjectID, String snmpAddress)
    {
        this.name = name;
        this.isSNMPsupported = isSNMPsupported;
        this.snmpObjectID = snmpObjectID;
        this.snmpAddress = snmpAddress;
    }

    public String getName()
    {
        return name;
    }

    public boolean getIsSNMPsupported()
    {
        return isSNMPsupported;
    }

    public String getSNMPobjectID()
    {
        return snmpObjectID;
    }

    public String getSNMPaddress()
    {
        return snmpAddress;
    }
}
