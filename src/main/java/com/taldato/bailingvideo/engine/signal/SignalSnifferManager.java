/*
 * Discovers reachable endpoints and relays them over a signaling connection. connect() splits
 * serverAddress into serverHost and port and opens a ConnectionManager connection, with an
 * SslConfig built from certStream when one is set. When the sniffer socket reports a module list,
 * ModuleProbeTask checks each entry with a UDP probe off the main thread, serializes the accepted
 * entries to JSON in pendingServers, and reconnects. onConnected then sends that JSON through
 * SnifferSocketClient and clears it, or starts the sniffer socket when nothing is pending.
 * Incoming messages are routed by type into the connection's transaction manager.
 */
package com.taldato.bailingvideo.engine.signal;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.taldato.bailingvideo.core.stack.connection.ConnectionManager;
import com.taldato.bailingvideo.core.stack.connection.channel.ConnectionListener;
import com.taldato.bailingvideo.core.stack.connection.channel.MessageListener;
import com.taldato.bailingvideo.core.stack.connection.channel.ResponseHelper;
import com.taldato.bailingvideo.core.stack.connection.channel.SslConfig;
import com.taldato.bailingvideo.core.stack.connection.socket.SnifferListener;
import com.taldato.bailingvideo.core.stack.connection.socket.SnifferSocketClient;
import com.taldato.bailingvideo.core.stack.transaction.Transaction;
import com.taldato.bailingvideo.core.stack.util.CommonUtil;
import com.taldato.bailingvideo.core.stack.util.LogUtil;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessageEnvelope;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessageType;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseMessage;
import com.taldato.bailingvideo.engine.binstack.json.module.SnifferNotifyModule;
import com.taldato.bailingvideo.engine.binstack.json.parser.GsonParser;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SignalSnifferManager implements ConnectionListener, MessageListener, SnifferListener {
    /**
     * Shared by all instances. While it is null every connect goes out without an SslConfig; once
     * it is set, the first SslConfig built from it is kept and reused.
     */
    public static InputStream certStream;
    private static final String logTag = "SignalSnifferManager";
    /**
     * Set only by parseServerAddress; the reconnect in ModuleProbeTask reuses whatever the last
     * connect() left here, as does serverHost.
     */
    private static int port;
    /**
     * Expected as "host:port" and parsed again on every connect() call.
     */
    public static String serverAddress = "";
    private static String serverHost = "";
    /**
     * Fetched again from ConnectionManager.getInstance() in connect() when null, and before each
     * reconnect after probing.
     */
    public ConnectionManager connectionManager = ConnectionManager.getInstance();
    private SnifferSocketClient socketClient;
    SslConfig sslConfig;

    /**
     * Probes one notification's module list. The string built in doInBackground is handed to
     * onPostExecute on the main thread, which performs the reconnect.
     */
    private class ModuleProbeTask extends AsyncTask<String, Boolean, String> {
        List<SnifferNotifyModule> modules;

        public ModuleProbeTask(List<SnifferNotifyModule> sModules) {
            this.modules = sModules;
        }

        @Override
        protected String doInBackground(String... ipAndPorts) {
            // Holds one CommonUtil.buildSnifferResult entry per accepted module, in input order.
            List result = new ArrayList();
            // Modules are probed one after another, so a list of n endpoints that never answer
            // takes at least n seconds, given the one-second receive timeout in probeHost.
            for (int i = 0; i < this.modules.size(); i++) {
                boolean reachable = false;
                SnifferNotifyModule item = (SnifferNotifyModule) this.modules.get(i);
                // Entries without a usable port are accepted without a UDP probe
                if (TextUtils.isEmpty(item.Port) || "0".equals(item.Port)) {
                    reachable = true;
                } else {
                    reachable = SignalSnifferManager.this.probeHost(item);
                }
                if (reachable) {
                    result.add(CommonUtil.buildSnifferResult(item.IP, item.Interval, item.Count, item.PayloadSize));
                }
            }
            // Whatever moduleTojson returns is only checked for emptiness in onPostExecute.
            return GsonParser.moduleTojson(result);
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty string leaves the current connection untouched.
            if (!result.isEmpty()) {
                try {
                    // The live connection is closed and marked closed before the new connect,
                    // whose onConnected callback delivers pendingServers.
                    if (SignalSnifferManager.this.connectionManager.getConnection() != null) {
                        SignalSnifferManager.this.connectionManager.getConnection().close();
                        SignalSnifferManager.this.connectionManager.setClosed(true);
                    }
                    // Stored before connecting, because onConnected reads it and sends it once the
                    // new connection is up.
                    SignalSnifferManager.this.pendingServers = result;
                    SignalSnifferManager.this.connectionManager = ConnectionManager.getInstance();
                    // parseServerAddress is not called here, so if connect() never parsed a host,
                    // serverHost stays empty and no reconnect happens.
                    if (!TextUtils.isEmpty(SignalSnifferManager.serverHost)) {
                        try {
                            // Same SslConfig rule as in connect(): it is built once from
                            // certStream and dropped whenever certStream is null.
                            if (SignalSnifferManager.this.sslConfig == null) {
                                if (SignalSnifferManager.certStream != null) {
                                    SignalSnifferManager.this.sslConfig = new SslConfig(null, SignalSnifferManager.certStream, "", "");
                                }
                            }
                            if (SignalSnifferManager.certStream == null) {
                                SignalSnifferManager.this.sslConfig = null;
                            }
                            SignalSnifferManager.this.connectionManager.connect(SignalSnifferManager.serverHost, SignalSnifferManager.port, SignalSnifferManager.this, SignalSnifferManager.this, SignalSnifferManager.this.sslConfig);
                            LogUtil.info(SignalSnifferManager.logTag, "Snifferserverlist: do Connect..onPostExecute.. Host: " + SignalSnifferManager.serverHost + " Port: " + SignalSnifferManager.port);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * The SnifferSocketClient exists from construction, with this instance as its SnifferListener,
     * so onSnifferNotify can fire once the client is started.
     */
    public SignalSnifferManager() {
        initSocketClient();
    }

    @Override
    public void onError(int code) {
    }

    /**
     * Runs after each successful connect. pendingServers is null before the first probe result,
     * and TextUtils.isEmpty treats that as empty, so the first connection starts the sniffer
     * socket. Later connections made by ModuleProbeTask send the probe results instead.
     */
    @Override
    public void onConnected() {
        LogUtil.info(logTag, "Sniffer Socket Connected....");
        if (TextUtils.isEmpty(this.pendingServers)) {
            startSocket();
            return;
        }
        if (this.socketClient == null) {
            initSocketClient();
        }
        // Sent with the literal "1" as the second argument. pendingServers is cleared afterwards,
        // so a later reconnect without new results falls back to startSocket instead of resending.
        this.socketClient.send(this.pendingServers, "1");
        this.pendingServers = "";
    }

    @Override
    public void onConnectFailed() {
        LogUtil.error(logTag, "Sniffer Socket Failed!!!!");
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onReconnect(int count) {
    }

    @Override
    public void onSnifferNotify(List<SnifferNotifyModule> sModule) {
        // Each notification gets its own task on the shared thread pool, so several lists can be
        // probed at the same time and their reconnects may follow one another.
        new ModuleProbeTask(sModule).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public void onMessage(BinMessageEnvelope message) {
        // Anything that is not a CinRequest is handled as a response.
        if (message.isType(BinMessageType.CinRequest)) {
            sendRequest(message.getRequest());
        } else {
            sendResponse(message.getResponse());
        }
    }

    /**
     * Returns true only when the host answers within one second with a JSON object whose "code" is
     * 0. Any exception is caught and yields false: an unparsable Port, an unresolvable IP, a
     * receive timeout or a non-JSON reply. The socket is closed in every case.
     */
    private boolean probeHost(SnifferNotifyModule sModule) {
        boolean result = false;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            JSONObject data = new JSONObject();
            data.put("type", 1);
            data.put("key", "");
            byte[] buf_s = data.toString().getBytes();
            // Port text such as "5060" becomes 5060; text that is not a number throws here, and
            // the module counts as unreachable.
            DatagramPacket probePacket = new DatagramPacket(buf_s, buf_s.length, InetAddress.getByName(sModule.IP), Integer.valueOf(sModule.Port).intValue());
            // Set before sending, so the receive below waits at most 1000 ms.
            socket.setSoTimeout(1000);
            socket.send(probePacket);
            // Bytes beyond 1024 in a longer reply are discarded by the datagram socket, so only
            // the first 1024 reach the JSON parse.
            byte[] buf_r = new byte[1024];
            DatagramPacket p = new DatagramPacket(buf_r, 1024);
            socket.receive(p);
            LogUtil.log("Sniffer UDPTest....Host: " + p.getAddress().getHostAddress() + " Port: " + p.getPort());
            String s = new String(p.getData(), 0, p.getLength());
            if (!TextUtils.isEmpty(s) && new JSONObject(s).getInt("code") == 0) {
                result = true;
                LogUtil.log("Sniffer UDPTest : Result OK !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        LogUtil.log("Sniffer UDPTest....Result: " + result);
        return result;
    }

    private void parseServerAddress() {
        String[] splits = serverAddress.split(":");
        serverHost = splits[0];
        port = Integer.valueOf(splits[1]);
    }

    private void startSocket() {
        this.socketClient.start();
    }

    private void initSocketClient() {
        this.socketClient = new SnifferSocketClient(this);
    }

    /**
     * Connects only when ConnectionManager reports no live connection and a host was parsed;
     * otherwise the call does nothing. Exceptions are printed and swallowed, so connection
     * outcomes reach this class only through the ConnectionListener callbacks.
     */
    public void connect() {
        try {
            parseServerAddress();
            if (this.connectionManager == null) {
                this.connectionManager = ConnectionManager.getInstance();
            }
            if (!this.connectionManager.isConnected() && !TextUtils.isEmpty(serverHost)) {
                try {
                    if (this.sslConfig == null) {
                        if (certStream != null) {
                            this.sslConfig = new SslConfig(null, certStream, "", "");
                        }
                    }
                    if (certStream == null) {
                        this.sslConfig = null;
                    }
                    this.connectionManager.connect(serverHost, port, this, this, this.sslConfig);
                    LogUtil.info(logTag, "Snifferserverlist: do Connect.... Host: " + serverHost + " Port: " + port);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private String pendingServers;

    /**
     * Opens a transaction on the current connection for the request, resets the request, and
     * answers at once with Byte.MIN_VALUE. A missing connection throws, and the exception is
     * caught and printed.
     */
    private void sendRequest(BinRequestMessage request) {
        try {
            Transaction transaction = this.connectionManager.getConnection().getTransactionManager().createTransaction(request, null);
            transaction.getRequest().reset();
            transaction.sendResponse(Byte.MIN_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the response to its transaction by key, attaches it and completes that transaction.
     * A missing connection or a null transaction ends in an exception that is caught and printed.
     */
    private void sendResponse(BinResponseMessage response) {
        try {
            if (this.connectionManager.getConnection().getTransactionManager() != null) {
                Transaction transaction = this.connectionManager.getConnection().getTransactionManager().findTransaction(response.getTransactionKey());
                ResponseHelper.attach(response, transaction);
                transaction.complete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
