// Stand-in for the topology service: the error that its calls throw.
package com.hp.ov.topology;

public class TopmdException extends Exception
{
    public TopmdException(String message)
    {
        super(message);
    }
}
