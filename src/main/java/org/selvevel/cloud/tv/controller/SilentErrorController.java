/*
 * An AbstractController whose onRequestError ignores every request error and reports nothing to
 * the user.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public final class SilentErrorController extends AbstractController {
    public SilentErrorController(FragmentActivity activity, Handler h) {
        super(activity, h);
    }

    @Override
    public final void onRequestError(Exception e, String methodName) {
    }
}
