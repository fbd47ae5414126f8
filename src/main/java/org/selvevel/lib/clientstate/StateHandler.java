/*
 * Handler bound to the given Looper that keeps a reference to its StateService and adds no message
 * handling of its own.
 */
package org.selvevel.lib.clientstate;

import android.os.Handler;
import android.os.Looper;

final class StateHandler extends Handler
{
    final StateService service;

    public StateHandler( StateService service, Looper looper )
    {
        super(looper);
        this.service = service;
    }
}
