// Stands in for the Ethereum node the app reaches at AppManager.getEthUrl() (which can't be had here).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * A small chain behind POST /eth (Ethereum JSON-RPC 2.0): balances in wei, nonces and receipts of the
 * transactions sent. Every account starts empty; GET /admin/ethFund?address=...&eth=... pays ETH in
 * (tests). A wallet sends with eth_sendTransaction, as to a node that keeps its key: the transaction
 * must carry the account's next nonce (or none) and cover value plus gas, and is mined at once. The gas price is
 * vt.stub.gasPriceGwei / VT_STUB_GAS_PRICE_GWEI (default 20); a call's gas is 21000 plus 16 per
 * non-zero and 4 per zero data byte.
 */
final class Chain {

    private final Map<String, BigInteger> balances = new HashMap<>();
    private final Map<String, Long> nonces = new HashMap<>();
    private final Map<String, JsonObject> receipts = new HashMap<>();
    private final Map<String, String> inputs = new HashMap<>(); // transaction hash -> its call data
    private final BigInteger gasPrice = BigInteger.valueOf(StubServer.setting("vt.stub.gasPriceGwei", "VT_STUB_GAS_PRICE_GWEI", 20))
            .multiply(BigInteger.TEN.pow(9));
    private long block = 1;

    Chain(Http http) {
        http.plain("/admin/ethFund", (m, p, q, h, b) -> {
            BigInteger wei = new BigDecimal(q.getOrDefault("eth", "0")).movePointRight(18).toBigIntegerExact();
            return new Object[]{"text/plain", hex(balances.merge(key(q.get("address")), wei, BigInteger::add)).getBytes(StandardCharsets.UTF_8)};
        });
        http.plain("/eth", (m, p, q, h, b) -> {
            JsonObject req = JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject rsp = new JsonObject();
            rsp.addProperty("jsonrpc", "2.0");
            rsp.add("id", req.get("id"));
            try {
                rsp.add("result", call(req.get("method").getAsString(), req.has("params") ? req.getAsJsonArray("params") : new JsonArray()));
            } catch (RpcError e) {
                JsonObject err = new JsonObject();
                err.addProperty("code", e.code);
                err.addProperty("message", e.getMessage());
                rsp.add("error", err);
            }
            return new Object[]{"application/json", rsp.toString().getBytes(StandardCharsets.UTF_8)};
        });
    }

    private static final class RpcError extends RuntimeException {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private JsonElement call(String method, JsonArray params) {
        switch (method) {
            case "eth_getBalance":
                return json(hex(balance(params.get(0).getAsString())));
            case "eth_getTransactionCount":
                return json(hex(BigInteger.valueOf(nonces.getOrDefault(key(params.get(0).getAsString()), 0L))));
            case "eth_gasPrice":
                return json(hex(gasPrice));
            case "eth_estimateGas": {
                JsonObject tx = params.get(0).getAsJsonObject();
                if (number(tx, "value").compareTo(balance(text(tx, "from"))) > 0) {
                    throw new RpcError(-32000, "insufficient funds for transfer");
                }
                return json(hex(gas(text(tx, "data"))));
            }
            case "eth_sendTransaction":
                return json(send(params.get(0).getAsJsonObject()));
            case "eth_getTransactionReceipt": {
                JsonObject r = receipts.get(params.get(0).getAsString().toLowerCase());
                return r == null ? JsonNull.INSTANCE : r;
            }
            default:
                throw new RpcError(-32601, "method not found: " + method);
        }
    }

    private String send(JsonObject tx) {
        String from = key(text(tx, "from"));
        long nonce = nonces.getOrDefault(from, 0L);
        if (tx.has("nonce") && number(tx, "nonce").longValue() != nonce) {
            throw new RpcError(-32000, "nonce too low or too high: expected " + nonce);
        }
        BigInteger used = gas(text(tx, "data"));
        if (tx.has("gas") && number(tx, "gas").compareTo(used) < 0) {
            throw new RpcError(-32000, "intrinsic gas too low");
        }
        BigInteger price = tx.has("gasPrice") ? number(tx, "gasPrice") : gasPrice;
        BigInteger value = number(tx, "value");
        BigInteger cost = value.add(used.multiply(price));
        if (cost.compareTo(balance(from)) > 0) {
            throw new RpcError(-32000, "insufficient funds for gas * price + value");
        }
        balances.put(from, balance(from).subtract(cost));
        balances.merge(key(text(tx, "to")), value, BigInteger::add);
        nonces.put(from, nonce + 1);
        String hash = "0x" + sha256(from + "/" + nonce + "/" + text(tx, "data"));
        JsonObject r = new JsonObject();
        r.addProperty("transactionHash", hash);
        r.addProperty("transactionIndex", "0x0");
        r.addProperty("blockNumber", hex(BigInteger.valueOf(block++)));
        r.addProperty("from", from);
        r.addProperty("to", key(text(tx, "to")));
        r.addProperty("gasUsed", hex(used));
        r.addProperty("cumulativeGasUsed", hex(used));
        r.addProperty("status", "0x1");
        r.add("logs", new JsonArray());
        receipts.put(hash, r);
        inputs.put(hash, text(tx, "data").toLowerCase());
        return hash;
    }

    /** Whether the transaction is mined and its call carries this string argument (a red packet's order id). */
    boolean holds(String hash, String argument) {
        String data = inputs.get(key(hash));
        StringBuilder hex = new StringBuilder();
        for (byte x : argument.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", x));
        }
        return data != null && !argument.isEmpty() && data.contains(hex);
    }

    private BigInteger balance(String address) {
        return balances.getOrDefault(key(address), BigInteger.ZERO);
    }

    private static BigInteger gas(String data) {
        String d = data.startsWith("0x") ? data.substring(2) : data;
        long gas = 21000;
        for (int i = 0; i + 1 < d.length(); i += 2) {
            gas += "00".equals(d.substring(i, i + 2)) ? 4 : 16;
        }
        return BigInteger.valueOf(gas);
    }

    private static String key(String address) {
        return address == null ? "" : address.toLowerCase();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static BigInteger number(JsonObject o, String name) {
        String s = text(o, name);
        return s.isEmpty() ? BigInteger.ZERO : s.startsWith("0x") ? new BigInteger(s.substring(2), 16) : new BigInteger(s);
    }

    private static String hex(BigInteger n) {
        return "0x" + n.toString(16);
    }

    private static JsonElement json(String s) {
        return new com.google.gson.JsonPrimitive(s);
    }

    private static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
