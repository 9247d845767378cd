/*
 * Converts a protobuf BaseAccount.ServerHost into the app's own lists of gateway, ICE and wallet
 * servers. initServerHost copies each server entry field by field into a new object. A list is
 * built only when the proto has at least one entry of that kind; otherwise that field stays null.
 * The gateway list is also written to MMKV as JSON under the key GatewayServers, so it outlives
 * the returned object.
 */
package com.im.vt.model.entity;

import com.common.util.GsonUtil;
import com.common.util.MMKVUtil;
import com.im.imlib.entity.GatewayServer;
import com.vt.common.proto.BaseAccount;

import java.util.ArrayList;
import java.util.List;

public class ServerHost {
    List<GatewayServer> gatewayServers;

    List<IceServer> iceServers;

    List<WalletServer> walletServers;

    /**
     * Returns null for a null proto. Otherwise it returns a new instance, even when all three
     * proto lists are empty, and in that case all three fields are null.
     */
    public static ServerHost initServerHost(BaseAccount.ServerHost protoHost) {
        if (protoHost != null) {
            ServerHost serverHost = new ServerHost();
            // With no gateway entries, gatewayServers stays null and MMKV is not written, so any
            // list saved earlier under GatewayServers is kept.
            if (protoHost.getGatewayServerCount() > 0){
                List<GatewayServer> gatewayServerList = new ArrayList<>();
                for (BaseAccount.GatewayServer gatewayServer:protoHost.getGatewayServerList()){
                    GatewayServer server = new GatewayServer();
                    server.setHost(gatewayServer.getHost());
                    server.setLongPort(gatewayServer.getLongPort());
                    server.setShortPort(gatewayServer.getShortPort());
                    gatewayServerList.add(server);
                }
                serverHost.setGatewayServers(gatewayServerList);
                // Runs only after the whole list is built; for example, two proto entries are
                // stored as one JSON array of two servers with host, long port and short port
                // each.
                MMKVUtil.put("GatewayServers",GsonUtil.toJson(gatewayServerList));
            }
            // ICE hosts, usernames and passwords are kept only in the returned object; unlike
            // gateways, they are not written to MMKV.
            if (protoHost.getIceServerCount() > 0){
                List<IceServer> iceServerList = new ArrayList<>();
                for (BaseAccount.IceServer iceServer:protoHost.getIceServerList()){
                    IceServer server = new IceServer();
                    server.setHost(iceServer.getHost());
                    server.setPassword(iceServer.getPassword());
                    server.setUsername(iceServer.getUsername());
                    iceServerList.add(server);
                }
                serverHost.setIceServers(iceServerList);
            }
            // Wallet servers copy just host and port and are not persisted either.
            if (protoHost.getWalletServerCount() > 0){
                List<WalletServer> walletServerList = new ArrayList<>();
                for (BaseAccount.WalletServer walletServer:protoHost.getWalletServerList()){
                    WalletServer server = new WalletServer();
                    server.setHost(walletServer.getHost());
                    server.setPort(walletServer.getPort());
                    walletServerList.add(server);
                }
                serverHost.setWalletServers(walletServerList);
            }
            return serverHost;
        }
        return null;
    }

    public List<GatewayServer> getGatewayServers() {
        return gatewayServers;
    }

    public List<IceServer> getIceServers() {
        return iceServers;
    }

    public List<WalletServer> getWalletServers() {
        return walletServers;
    }

    public void setGatewayServers(List<GatewayServer> gatewayServers) {
        this.gatewayServers = gatewayServers;
    }

    public void setIceServers(List<IceServer> iceServers) {
        this.iceServers = iceServers;
    }

    public void setWalletServers(List<WalletServer> walletServers) {
        this.walletServers = walletServers;
    }
}
