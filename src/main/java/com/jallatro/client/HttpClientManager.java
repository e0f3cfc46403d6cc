/*
 * Keeps one shared Apache HTTP client and uses it from pool threads to POST form-encoded
 * parameters to three addresses taken from MessageManager. sendMsg and sendTgmsg only drain the
 * reply, and on any failure they store part of the "params" JSON in LogDB. initTgMsg parses a JSON
 * array reply into TgGameBean objects and downloads each icon under ALBUM_PATH. It then splits the
 * beans between two static lists by tgtype and raises xzflag once the loop completes. getList and
 * getaloneList hand those lists to callers, so they stay null until an initTgMsg reply has been
 * parsed.
 */
package com.jallatro.client;

import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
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
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpClientManager {
	
	/**
	 * Created eagerly when the class loads; with the constructor private, getInstance always
	 * returns this one object.
	 */
	private static HttpClientManager action = new HttpClientManager();
	/**
	 * Built on the first getHttpClient call and reused by every later request, so all three
	 * senders share one connection pool.
	 */
	private DefaultHttpClient httpClient = null;
	private static HttpResponse response2 = null;
	private static String urlpath = "";
	
	/**
	 * Holds the beans whose tgtype is not "3"; initTgMsg replaces it with a new list on each 200
	 * reply.
	 */
	private static List<TgGameBean> list = null;
	private static List<TgGameBean> alonelist = null;
	/**
	 * Set true by initTgMsg only after every array entry has been handled; nothing in this class
	 * sets it back to false.
	 */
	public static boolean xzflag = false;
	/**
	 * External-storage root as a string; icon files are written directly under it and
	 * isInsideFolder checks against it.
	 */
	public static final String ALBUM_PATH = Environment.getExternalStorageDirectory()+"";
	
	private HttpClientManager() {
	}
	
	public static HttpClientManager getInstance() {
		return action;
	}

	/**
	 * Turns each map entry into one name/value pair with String.valueOf, so a null value is sent
	 * as the text "null". The pairs are encoded as a UTF-8 form body, e.g. {"params"→"{...}"}
	 * becomes params=%7B...%7D. An empty map gives an empty body.
	 */
	public void setPostParams(HttpPost request, Map<String, Object> postParams)
			throws Exception {
		List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();
		for (Map.Entry<String, Object> entry : postParams.entrySet()) {
			postData.add(new BasicNameValuePair(entry.getKey(), String
					.valueOf(entry.getValue())));
		}
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postData, "UTF-8");
		request.setEntity(entity);
	}

	/**
	 * Lazily configures the client: 50 s each for waiting on the pool, connecting and reading; at
	 * most 10 connections per host and 30 overall; redirects are not followed.
	 */
	public DefaultHttpClient getHttpClient() {

		if (httpClient == null) {
			
			HttpParams params = new BasicHttpParams();
			ConnManagerParams.setTimeout(params, 50000);
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

				
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			// With expect-continue on, a POST carrying a body first sends an Expect: 100-continue
			// header and waits for the server before sending the body.
			HttpProtocolParams.setUseExpectContinue(params, true);

			HttpConnectionParams.setConnectionTimeout(params, 50000);
			HttpConnectionParams.setSoTimeout(params, 50000);
			
			ConnManagerParams.setMaxConnectionsPerRoute(params,
					new ConnPerRouteBean(10));
			

			ConnManagerParams.setMaxTotalConnections(params, 30);
			HttpClientParams.setRedirecting(params, false);
			// Pooled connections are not probed before reuse, so a connection the server has
			// already closed surfaces as an IOException on the next request.
			HttpConnectionParams.setStaleCheckingEnabled(params, false);
			HttpConnectionParams.setTcpNoDelay(params, true);
			HttpConnectionParams.setSocketBufferSize(params, 8096);

			
			// Only plain "http" on port 80 is registered, so URLs with any other scheme have no
			// socket factory in this client.
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			
			ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params,
					schReg);
			
			httpClient = new DefaultHttpClient(manager,params);
			
			// Sorts failures into retry or give up: timeouts, dropped replies, protocol errors,
			// pool timeouts and refused connections count as retryable. SSL handshake and
			// unknown-host errors do not. ConnectTimeoutException and HttpHostConnectException are
			// tested before their broader parents InterruptedIOException and ConnectException.
			// Anything else is retried only for requests without a body.
			HttpRequestRetryHandler myRetryHandler = new HttpRequestRetryHandler() {
				public boolean retryRequest(IOException exception,
						int executionCount, HttpContext context) {
				
					boolean flag = false;
					System.out.println("网络异常,再次尝试------");
					System.out.println("----sendMsg--"+executionCount+"---"+exception.toString());
					if (executionCount < 0) {// 尝试次数
						if (exception instanceof ConnectTimeoutException) {
							flag = true;
						} else if (exception instanceof org.apache.http.NoHttpResponseException) {
							// The server dropped connection without sending any
							// response
							flag = true;
						} else if (exception instanceof org.apache.http.client.ClientProtocolException) {
							flag = true;
						} 
						else if(exception instanceof org.apache.http.conn.ConnectionPoolTimeoutException){
							flag = true;
						}
						else if(exception instanceof org.apache.http.conn.HttpHostConnectException){
							flag = true;
						}
						else if(exception instanceof javax.net.ssl.SSLHandshakeException){
							flag = false;
						}
						else if(exception instanceof InterruptedIOException){
							flag = true;
						}
						else if(exception instanceof UnknownHostException){
							flag = false;
						}
						else if(exception instanceof java.net.ConnectException){
							flag = true;
						}
						else {
							HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
							boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
							
							if(idempotent){
								flag = true;
							}
						}
					}
					return flag;
				}
			};
			
			httpClient.setHttpRequestRetryHandler(myRetryHandler);
		}
		return httpClient;
	}
	
	/**
	 * Copies the arguments into finals so the Runnable can read them, then queues the POST on
	 * ThreadPoolUtils and returns at once without a result.
	 */
	public void sendMsg(Map<String, Object> postParams) {
		final Map<String, Object> postParamscls = postParams;
		final HttpClientManager httpManager = getInstance();

		Runnable getMsg = new Runnable() {
			public void run() {
				DataInputStream dis = null;
				try {
					
					DefaultHttpClient httpClient = httpManager.getHttpClient();
					// 发起POST请求
					HttpPost httpPost = new HttpPost( MessageManager.URL);
					// 设置POST参数
					httpManager.setPostParams(httpPost, postParamscls);// 参数
					System.out.println("---开始发送...");
					HttpResponse sendResponse = httpClient.execute(httpPost);
					if (sendResponse.getEntity() != null) {
						// Draining the entity releases the connection back to the pool; skipped,
						// each call would hold one of the 10 per-route connections until they ran
						// out.
						sendResponse.getEntity().consumeContent();
					}
					System.out.println("---发送结束...");

				} 
				catch (Exception e) {
					System.out.println("出现异常，把错误信息保存到客户端");
				try {
					JSONObject json = new JSONObject(postParamscls.get("params").toString());
					
					String jsonarry = json.getString("lg");
					String[] jsonsz = jsonarry.split("#");
					
					StringBuffer sb = new StringBuffer();
					if(jsonsz.length>20){
					  for(int ii = 0; ii<20;ii++){
						  sb.append(jsonsz[ii]+"#");
					  }
					  LogDB.getInstance().putValue("err", sb.toString());
					}
					else{
						LogDB.getInstance().putValue("err", jsonarry);
					}
					
					System.out.println("错误日志="+LogDB.getInstance().getStringValue("err",""));
						
				} catch (Exception e2) {
				}

				} finally {
					try {
						if (dis != null) {
							dis.close();
						}
					} catch (IOException e) {
					}
				}
			}
		};
		ThreadPoolUtils.execute(getMsg);
	}

	/**
	 * Same fire-and-forget POST as sendMsg but to SENDTGURL; on failure the whole "params" JSON,
	 * re-serialised, is saved under "errmsg".
	 */
	public void sendTgmsg(Map<String, Object> postParams) {
		final Map<String, Object> postParamscls = postParams;
		final HttpClientManager httpManager = getInstance();
		
		Runnable getMsg = new Runnable() {
			public void run() {
				DataInputStream dis = null;
				try {

					DefaultHttpClient httpClient = httpManager.getHttpClient();
					
					HttpPost httpPost = new HttpPost(
							MessageManager.SENDTGURL);
				
					httpManager.setPostParams(httpPost, postParamscls);// 参数
					
				
					System.out.println("开始发送...");
					HttpResponse sendResponse = httpClient.execute(httpPost);
					if (sendResponse.getEntity() != null) {
						sendResponse.getEntity().consumeContent();
					}
					System.out.println("发送结束...");

				} 
				catch (Exception e) {
					System.out.println("出现异常，把错误信息保存到客户端");
				try {
					JSONObject json = new JSONObject(postParamscls.get("params").toString());
					LogDB.getInstance().putValue("errmsg", json.toString());
				} 
				catch (Exception e2) {
				}

				} 
				finally {
					try {
						if (dis != null) {
							dis.close();
						}
					} 
					catch (IOException e) {
					}
				}
			}
		};
		ThreadPoolUtils.execute(getMsg);
	}
	
	/**
	 * Posts to TGURL on a pool thread. A non-200 status only prints a message and leaves the lists
	 * and xzflag as they were.
	 */
	public void initTgMsg(Map<String, Object> postParams) {
		final Map<String, Object> postParamscls = postParams;
		final HttpClientManager httpManager = getInstance();
		Runnable getMsg = new Runnable() {
			public void run() {
				DataInputStream dis = null;
				InputStream in = null;
				
				try {
				
					DefaultHttpClient httpClient = httpManager.getHttpClient();
					
					HttpPost httpPost = new HttpPost(MessageManager.TGURL);
					
					httpManager.setPostParams(httpPost, postParamscls);// 参数
				
					HttpResponse response = httpClient.execute(httpPost);
				
					if (response != null) {
						if (response.getStatusLine().getStatusCode() == 200) {
						
							in = response.getEntity().getContent();
							String msg = ProperUtil.changeInputStream(in, "utf-8");;
				
							list = new ArrayList<TgGameBean>();
							
							alonelist = new ArrayList<TgGameBean>();
							
							JSONArray jsonArray = new JSONArray(msg);
							if (list != null && list.size() > 0) {
								list.clear();
							}
							if (alonelist != null && alonelist.size() > 0) {
								alonelist.clear();
							}
							
							// getLong and getString throw when a key is missing, which ends the
							// loop through the outer catch. Earlier beans stay in the lists and
							// xzflag stays unchanged.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								
								Long id = jsonObject.getLong("id");
								String channelid = jsonObject.getString("channelid");
								String vcode = jsonObject.getString("vcode");
								String iconUrl = jsonObject.getString("iconUrl");
								String iconName = jsonObject.getString("iconName");
								String apkUrl = jsonObject.getString("apkUrl");
								String title = jsonObject.getString("title");
								String content = jsonObject.getString("content");
								String tgtype = jsonObject.getString("tgtype");
	
								// An empty "tgcl" value is replaced by "-1".
								String tgcl = "-1";
								if(jsonObject.getString("tgcl") != null && !(jsonObject.getString("tgcl").equals("")))
									tgcl = jsonObject.getString("tgcl");
								
								String adid = jsonObject.getString("adid");
								
								TgGameBean bean = null;
								
								bean = new TgGameBean();
								bean.setChannelid(channelid);
								bean.setId(id);
								bean.setVcode(vcode);
								bean.setIconUrl(iconUrl);
								bean.setIconName(iconName);
								bean.setApkUrl(apkUrl);
								bean.setTitle(title);
								bean.setContent(content);
								bean.setTgtype(tgtype);
								bean.setTgcl(tgcl);
								bean.setAdid(adid);
								//保存icon
								URL url = new URL(iconUrl);
								HttpURLConnection conn = null;
								InputStream inp = null;
								FileOutputStream fosf = null;
								// Each icon is fetched synchronously with a 20 s connect timeout
								// and no read timeout set. If the download or the path check
								// fails, the bean is still added but iconPath stays unset.
								try {
									conn = (HttpURLConnection)url.openConnection();
									conn.setRequestMethod("GET");
									conn.setConnectTimeout(20000);
						        	inp = conn.getInputStream();
					
					
										
									String filepath = ALBUM_PATH + "/" + iconName;
								
									File imageFile = new File(filepath);
									// Refuses an iconName whose resolved path leaves ALBUM_PATH,
									// such as "../x.png".
									if (!isInsideFolder(new File(ALBUM_PATH), imageFile)) {
										throw new IOException("Invalid icon name: " + iconName);
									}
						
									
									fosf = new FileOutputStream(imageFile);
									byte[] buffer = new byte[1024];
									int len = 0;
									while ((len = inp.read(buffer)) != -1) {
										fosf.write(buffer, 0, len);
									}
								
									bean.setIconPath(filepath);
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									if (inp != null) {
										inp.close();
									}
									if (fosf != null) {
										fosf.close();
									}
									if (conn != null) {
										conn.disconnect();
									}
								}
								
								// tgtype "3" sends the bean to alonelist; every other value sends
								// it to list.
								if(bean.getTgtype().equals("3"))
								alonelist.add(bean);
								else
								list.add(bean);
								
							}
							xzflag = true; 
			
							
						} else {
							
							System.out.println("response is null");
						}
					}else {
						
						System.out.println("response is null");
					}	
				} 
				catch (Exception e) {
			
					e.printStackTrace();
				} finally {
					try {
						if (dis!=null) {
							dis.close();
						}
						if (in != null) {
							in.close();
						}
					} catch (IOException e) {
						
					}
				}
			}

		};
		ThreadPoolUtils.execute(getMsg);
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
	 * trailing separator stops a sibling folder from matching by prefix. With base
	 * /storage/emulated/0, "/storage/emulated/0x/a" fails because it does not start with
	 * "/storage/emulated/0/".
	 */
	private static boolean isInsideFolder(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Returns the live list, not a copy, and null before the first parsed initTgMsg reply.
	 */
	public static List<TgGameBean> getList() {
		return list;
	}
	public static List<TgGameBean> getaloneList() {
		return alonelist;
	}
}
