package com.app.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Tells HttpClient whether to run a failed request again. It stops once three executions have been
 * made, so a request runs at most three times in all. It then checks the exception type, and the
 * order of the checks matters. Known network and timeout failures are retried, while a failed SSL
 * handshake or an unknown host is not. Any other IOException is retried only when the request
 * carries no entity, so an HttpPost with a body is never repeated.
 */
final class RetryHandler implements HttpRequestRetryHandler {
	final HttpManager manager;
	RetryHandler(HttpManager manager){
		this.manager=manager;
	}
	
	public final boolean retryRequest(IOException exception, int executionCount, HttpContext context){
		System.out.println("网络异常,再次尝试------");
		System.out.println("----sendMsg--" + executionCount + "---"
				+ exception.toString());
		// Do not retry if over max retry count
		if (executionCount >= 3) {
			return false;
		} else if (exception instanceof org.apache.http.conn.ConnectTimeoutException) {
			// Timeout
			return true;
		} else if (exception instanceof org.apache.http.NoHttpResponseException) {
			return true;
		} else if (exception instanceof org.apache.http.client.ClientProtocolException) {
			return true;
		} else if (exception instanceof org.apache.http.conn.ConnectionPoolTimeoutException) {
			return true;
		} else if (exception instanceof org.apache.http.conn.HttpHostConnectException) {
			return true;
		} else if (exception instanceof javax.net.ssl.SSLHandshakeException) {
			//Verification failed 认证不同
			return false;
		} else if (exception instanceof InterruptedIOException) {
			// Timeout
			return true;
		} else if (exception instanceof UnknownHostException) {
			// Unknown host
			return false;
		} else if (exception instanceof java.net.ConnectException) {
			// Connection refused
			return true;
		}

		// Only exception types not matched above reach this point.
		HttpRequest request = (HttpRequest) context
				.getAttribute("http.request");

		return !(request instanceof HttpEntityEnclosingRequest);
}	
}
