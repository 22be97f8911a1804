/*
 * Returns the handshake's peer certificates cast to X509Certificate, throwing if there is no
 * handshake or a certificate is of another type.
 */
package app.connection

import java.security.cert.X509Certificate

class PeerCertificatesProvider(val connection: BillingClientWrapper) : () -> List<X509Certificate> {

    override fun invoke(): List<X509Certificate> {
        return connection.handshake!!.peerCertificates
            .map { it as X509Certificate }
    }
}
