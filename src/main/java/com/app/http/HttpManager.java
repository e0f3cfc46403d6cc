/*
 * Process-wide singleton that holds one lazily built Apache HTTP client and two short histories of
 * NetRequest objects. getClient builds the client on its first call, with pooling, timeouts and a
 * RetryHandler, and returns that same instance afterward. encodeParams turns a parameter map into
 * a UTF-8 form body on an HttpPost, encrypting names and values when the device level is high
 * enough. The recent and pending lists each keep at most ten requests, oldest dropped first, and
 * both skip message ids 1, 2, 3 and 80.
 */
package com.app.http;

import com.app.crypto.ParamEncoder;
import com.game.net.NetRequest;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.util.IdProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public final class HttpManager {
	/**
	 * Created eagerly at class load, so getInstance never returns null.
	 */
	private static HttpManager INSTANCE=new HttpManager();
	private DefaultHttpClient client=null;
	private List recentTasks=new ArrayList();
	private List pendingTasks=new ArrayList();
	private boolean initialized=false;
	private int failureCount=0;
	private File cacheFile=null;
	
	private HttpManager(){
	}
	
	public static HttpManager getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Hands the request to its own send method with itself as the argument; no manager state is
	 * touched.
	 */
	public static void invokeTask(final NetRequest task){
		task.send(task);
	}
	
	public final DefaultHttpClient getClient(){
		// Built only on the first call; later calls return the cached client with its settings
		// unchanged.
		if(client==null){
        	HttpParams params = new BasicHttpParams();
        	// Waits at most 1000 ms to lease a pooled connection, separate from the 10 s connect
        	// and read timeouts below.
        	ConnManagerParams.setTimeout(params, 1000);
        	HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        	HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        	HttpProtocolParams.setUseExpectContinue(params, true); // 是否使用Expect: Continue 握手 才能进行 POST 
        	HttpConnectionParams.setConnectionTimeout(params, 10000);//连接时间
        	HttpConnectionParams.setSoTimeout(params,10000);//数据传输时间
        	
        	// Set the maximum number of connections per route.
        	ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(10));
        	// With 10 per route and 30 in total, a single host can use at most 10 connections at
        	// once.
        	ConnManagerParams.setMaxTotalConnections(params, 30);

        	// Redirect responses are returned to the caller as they are, not followed.
        	HttpClientParams.setRedirecting(params, false);
        	HttpConnectionParams.setStaleCheckingEnabled(params, false);
        	HttpConnectionParams.setTcpNoDelay(params,true);
        	HttpConnectionParams.setSocketBufferSize(params,8*1024);
        	SchemeRegistry schreg = new SchemeRegistry();
        	// Only plain http on port 80 is registered with the connection manager.
        	schreg.register(new Scheme("http",
        			PlainSocketFactory.getSocketFactory(), 80));
        	ThreadSafeClientConnManager conman  = new ThreadSafeClientConnManager(params, schreg);
        	client=new DefaultHttpClient(conman,params);

        	//当与服务器连接中断时,再次发出连接请求
        	RetryHandler rh = new RetryHandler( this);
        	// Failed executions are routed through RetryHandler, which decides per exception and
        	// attempt count.
        	client.setHttpRequestRetryHandler(rh); 
		}
		return client;
	}
	
	/**
	 * Builds a url-encoded UTF-8 body from the map and sets it on the post; each key must be a
	 * String or the cast throws ClassCastException.
	 */
	public static void encodeParams(HttpPost post,Map params) throws UnsupportedEncodingException{
		int level=IdProvider.getLevel(MainActivity.getInstance());
		List ps=new ArrayList();
		Iterator it=params.entrySet().iterator();
		while(it.hasNext()){
			Entry entry=(Entry)it.next();
			// The versioncode entry always goes out unencrypted, whatever the level.
			if("versioncode".equals(entry.getKey())){
				ps.add(new BasicNameValuePair((String)entry.getKey(),String.valueOf(entry.getValue())));
			}
			else{
				// At level 4 or higher both name and value pass through ParamEncoder.encrypt;
				// below 4 every pair is sent as is.
				if(level>=4){
					ps.add(new BasicNameValuePair(ParamEncoder.getInstance().encrypt((String)entry.getKey()),ParamEncoder.getInstance().encrypt(String.valueOf(entry.getValue()))));
				}
				else{
					ps.add(new BasicNameValuePair((String)entry.getKey(),String.valueOf(entry.getValue())));
				}
			}
		}
		UrlEncodedFormEntity entity=new UrlEncodedFormEntity(ps,HTTP.UTF_8);
		post.setEntity(entity);
	}
	
	/**
	 * Scans from the newest entry backward, removes only the first match, and passes it to its own
	 * send method; with no match nothing happens.
	 */
	public final void removeRecentTask(int messageId){
		for(int i=recentTasks.size()-1;i>=0;i--){
			NetRequest t=(NetRequest)recentTasks.get(i);
			if(t.getMessageId()==messageId){
				t=(NetRequest)recentTasks.remove(i);
				if(t!=null){
					t.send(t);
				}
				break;
			}
		}
	}
	
	public final void addRecentTask(NetRequest task){
		// these message types are not recorded
		if(task.getMessageId()==3
				|| task.getMessageId()==80
				|| task.getMessageId()==2
				|| task.getMessageId()==1){
			return;
		}
		recentTasks.add(task);
		// Bounded at ten: the eleventh add drops the entry at index 0, the oldest one.
		if(recentTasks.size()>10){
			recentTasks.remove(0);
		}
	}
	
	/**
	 * Returns the live list itself, so changes made by callers alter the manager's state.
	 */
	public final List getPendingTasks(){
		return pendingTasks;
	}
	
	/**
	 * Follows the same skip rule and ten-entry bound as addRecentTask, but keeps its own list.
	 */
	public final void addPendingTask(NetRequest task) {
		// these message types are not recorded
		if(task.getMessageId()==3
				|| task.getMessageId()==80
				|| task.getMessageId()==2
				|| task.getMessageId()==1){
			return;
		}
		
		pendingTasks.add(task);
		if(pendingTasks.size()>10){
			pendingTasks.remove(0);
		}

	}
}
