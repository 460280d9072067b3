/*
 * Hooks into OkHttp's per-call event stream. Each override first forwards the event to the
 * matching EventListener base method, then builds a one-line text from an event tag and, for every
 * event except dnsEnd, the URL of the call's request. No fields carry state between callbacks.
 * Among the events overridden here, OkHttp fires them in call order: callStart, dnsStart and
 * dnsEnd, connectStart, then connectEnd or connectFailed, request headers and body, response
 * headers and body, and finally connectionReleased.
 */
package app.net

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * 网络请求事件监听，各回调仅拼接日志文本
 */
class HttpEventLogger : EventListener() {

    companion object {}

    override fun callStart(call: Call) {
        super.callStart(call)
        "callStart: ${call.request().url}"
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        "connectEnd: ${call.request().url}"

    }

    /**
     * This fires once per failed route attempt. OkHttp may then try another route, so connectStart
     * can fire again for the same call. The IOException is not part of the text built here.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        "connectFailed: ${call.request().url}"
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        "connectStart: ${call.request().url}"
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        "connectionReleased: ${call.request().url}"
    }

    /**
     * Unlike the other callbacks, this one tags the event with the looked-up domain name rather
     * than the full URL, and the resolved address list is not used.
     */
    override fun dnsEnd(call:Call, domainName:String, inetAddressList:List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        "dnsEnd: $domainName"
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        "dnsStart: ${call.request().url}"

    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        "requestBodyEnd: ${call.request().url}"
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        "requestHeadersEnd: ${call.request().url}"
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        "requestHeadersStart: ${call.request().url}"
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        "responseBodyEnd: ${call.request().url}"

    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        "responseHeadersEnd: ${call.request().url}"

    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        "responseHeadersStart: ${call.request().url}"

    }
}
