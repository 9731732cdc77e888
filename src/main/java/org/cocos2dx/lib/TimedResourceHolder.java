/*
 * Holds a listener, a callback and start, end and elapsed times; the constructor calls initialize,
 * which does nothing.
 */
package org.cocos2dx.lib;

import e.g.a.a.c_2;
import e.g.a.a.l;

class TimedResourceHolder
{
    l listener = null;
    c_2 callback = null;
    long elapsedTime;
    long startTime;
    long endTime;

    TimedResourceHolder()
    {
        initialize();
    }

    void initialize()
    {

    }

}
