package app.net

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import k.b0
import k.e_2
import k.i_2
import k.r_2
import k.z
import okhttp3.Protocol

/**
 * 网络请求事件监听，各回调仅拼接日志文本
 */
class HttpEventLogger : r_2() {

    /**
     * Empty companion object, kept only as an anchor for companion extensions.
     */
    companion object

    /**
     * Each callback builds a string and discards it, so nothing is actually logged; super is still
     * called first so the base behaviour is kept.
     */
    override fun f(call: e_2) {
        super.f(call)
        "callStart: ${call.request().j()}"
    }

    override fun h(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.h(call, inetSocketAddress, proxy, protocol)
        "connectEnd: ${call.request().j()}"

    }

    override fun i(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.i(call, inetSocketAddress, proxy, protocol, ioe)
        "connectFailed: ${call.request().j()}"
    }

    override fun j(call: e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.j(call, inetSocketAddress, proxy)
        "connectStart: ${call.request().j()}"
    }

    override fun l(call: e_2, connection: i_2) {
        super.l(call, connection)
        "connectionReleased: ${call.request().j()}"
    }

    /**
     * Only this callback uses the domain name instead of the request value, since dnsEnd is keyed
     * by the resolved name.
     */
    override fun m(call:e_2, domainName:String, inetAddressList:List<InetAddress>) {
        super.m(call, domainName, inetAddressList)
        "dnsEnd: $domainName"
    }

    /**
     * The domainName parameter is not used here; the text comes from the request instead.
     */
    override fun n(call: e_2, domainName: String) {
        super.n(call, domainName)
        "dnsStart: ${call.request().j()}"

    }

    override fun q(call: e_2, byteCount: Long) {
        super.q(call, byteCount)
        "requestBodyEnd: ${call.request().j()}"
    }

    override fun t(call: e_2, request:z) {
        super.t(call, request)
        "requestHeadersEnd: ${call.request().j()}"
    }

    override fun u(call: e_2) {
        super.u(call)
        "requestHeadersStart: ${call.request().j()}"
    }

    override fun v(call: e_2, byteCount: Long) {
        super.v(call, byteCount)
        "responseBodyEnd: ${call.request().j()}"

    }

    override fun y(call: e_2, response:b0) {
        super.y(call, response)
        "responseHeadersEnd: ${call.request().j()}"

    }

    override fun z(call: e_2) {
        super.z(call)
        "responseHeadersStart: ${call.request().j()}"

    }
}
