/*
 * Runs one request on a pool thread: it posts the request's parameters to the index URL, reads the
 * reply body and turns it into a response object for the handler registered with its message type.
 * The reply starts with an int that must be positive, followed by a payload whose first int is the
 * message id. AppContext maps that id to a MessageType, whose newRequest builds the parser and
 * whose getHandler receives the parsed result. If the post fails, the request goes to the helper's
 * pending list, SignalHub is told its id, and nothing is parsed or handled.
 */
package com.game.net;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.handler.task.SignalHub;
import com.app.http.HttpManager;
import com.game.io.ByteReader;
import com.game.state.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

//发送消息
final class HttpSendTask implements Runnable {

    HttpSendTask(NetRequest owner, NetRequest request, HttpManager helper) {
        this.owner = owner;
        this.request = request;
        this.httpHelper = helper;
    }

    @Override
    public final void run() {
        HttpEntity entity = null;
        NetRequest response = null;
        DataInputStream in = null;
        MessageType type = null;
        // The URL is read anew on every run, so the address held by ServerAddress when the task
        // executes is used, not the one at construction.
        String url = ServerAddress.getInstance().getIndexUrl();
        Map params = request.buildParams();
        System.out.println("url--" + url);
        System.out.println("send---" + request.getMessageId());

        try
        {
            DefaultHttpClient client = httpHelper.getClient();
            HttpPost httpPost = new HttpPost(url);
            HttpManager.encodeParams(httpPost, params);
            entity = client.execute(httpPost).getEntity();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while building or executing the post leaves entity null, so the parsing
            // block below is skipped and no handler runs.
            this.httpHelper.addPendingTask(request);

            try {
                SignalHub.getInstance().dispatch(request.getMessageId());
            } catch (MissingInterfaceException e) {
                e.printStackTrace();
            }
        }

        if(entity != null) {
            try {
                InputStream content = entity.getContent();
                in = new DataInputStream(content);
                // This is a big-endian int from the first four bytes. It only gates the read: a
                // positive value such as 12 lets reading go on to end of stream, not for exactly
                // 12 bytes.
                int length = in.readInt();
                if(length <= 0) {
                    in.close();
                    System.out.println("服务器没有回复信息！");
                    return;
                }

                ByteArrayOutputStream out = new ByteArrayOutputStream();

                try {
                    byte[] chunk = new byte[1024];

                    for(int read = in.read(chunk); read != -1; read = in.read(chunk)) {
                        out.write(chunk, 0, read);
                    }
                } catch (Exception readError) {
                    // An error mid-read keeps the bytes already copied, and parsing continues on
                    // that partial payload.
                    readError.printStackTrace();
                } finally {
                    in.close();
                    out.close();
                }

                ByteReader buffer = ByteReader.wrap(out.toByteArray());
                System.out.println("-----接收数据大小:" + buffer.getLength());
                int messageId = buffer.readInt();
                System.out.println("客户端收到消息ID :" + messageId);
                type = AppContext.getInstance().getItemById(messageId);
                if(type != null) {
                    response = type.newRequest();
                    response.handleResponse(buffer);
                    buffer.reset();
                } else {
                    System.out.println("接收消息号 ：" + messageId + " ,找不到组织！");
                    buffer.reset();
                }
            } catch (Exception e) {
                // 读取或解析失败时丢弃已创建的响应
                e.printStackTrace();
                response = null;
            } finally {
                // The stream may already be closed by the inner finally or by the early return; an
                // IOException from closing it again is ignored.
                if(in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        // A response that threw while being parsed is discarded and not passed to its handler. Types with a
        // null handler, such as 41 or 58, are parsed but not handled.
        if(response != null) {
            // type is non-null here because response is only set in the branch where a type was
            // found.
            PacketHandler handler = type.getHandler();
            if(handler != null) {
                try {
                    handler.handle(response);
                } catch (MissingInterfaceException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private final NetRequest owner;
    private final NetRequest request;
    private final HttpManager httpHelper;
}
