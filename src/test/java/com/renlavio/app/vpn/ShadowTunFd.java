/*
 * Makes detachFd return the descriptor number without detaching it, so a service can take
 * ShadowVpnBuilder's temp-file tun under Robolectric.
 */
package com.renlavio.app.vpn;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/** The platform's detachFd needs libcore internals: the test tun hands its descriptor over as is. */
@Implements(ParcelFileDescriptor.class)
public class ShadowTunFd extends ShadowParcelFileDescriptor {
    @Implementation
    protected int detachFd() {
        return getFd();
    }
}
