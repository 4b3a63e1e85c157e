/*
 * Builds a TLS socket factory whose trust manager forwards every check to the platform's default
 * X509 trust manager. It also supplies a host name verifier that forwards to HttpsURLConnection's
 * default.
 */
package com.zenvetra.driver.common.util

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS for the app's HTTP clients, on the system's trust: certificates are checked against the
 * system's trusted roots and host names the way HttpsURLConnection checks them.
 */
object SslUtils {

    fun getSslSocketFactory(): SSLSocketFactory? {
        val context = SSLContext.getInstance("TLS")
        // No key managers are given, so no client certificate is offered. The null random source
        // lets the provider pick its default.
        context.init(null, arrayOf(AppTrustManager()), null)
        return context.socketFactory
    }

    class AppTrustManager : X509TrustManager {
        /**
         * Initialising the default factory with a null KeyStore loads the system's trusted roots.
         * The first X509 manager among its managers is kept.
         */
        private val system: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) =
            system.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) =
            system.checkServerTrusted(chain, authType)

        override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers
    }

    /**
     * The default verifier is read on each call, so a later change to it applies here too.
     */
    class AppHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
