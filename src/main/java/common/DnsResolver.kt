/*
 * Resolves a host name to all its addresses through InetAddress, and maps a zzlk argument to its
 * zzh() result.
 */
package common

import com.google.android.gms.internal.play_billing.zzlk
import df.n_2
import kf.t_2
import r6.e_2
import java.net.InetAddress
import java.net.UnknownHostException

class DnsResolver : t_2, n_2,e_2{
    override fun lookup(hostname: String): List<InetAddress> {
        // A NullPointerException from the lookup is rethrown as UnknownHostException with the
        // original as its cause, so callers handle a single exception type.
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e : NullPointerException) {

                val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                unknownHostException.initCause(e)
                throw unknownHostException

        }
    }

    companion object {
        var maxRetries = 2
    }

    override fun apply(o: Any?): Any? {
        return (o as zzlk).zzh()
    }
}
