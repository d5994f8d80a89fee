/*
 * Immutable value describing WebSocket deflate extension settings: an on flag, optional client and
 * server max window bits, two no-context-takeover flags, and an unknownValues flag. equals,
 * hashCode and toString all cover the same six fields in the same order, so equal instances hash
 * alike and print alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class WebSocketExtensions {

    public final boolean perMessageDeflate;
    public final boolean clientNoContextTakeover;
    public final boolean serverNoContextTakeover;
    public final boolean unknownValues;
    /**
     * Null when no window bits are given. equals treats two nulls as matching, and hashCode adds 0
     * for null.
     */
    public final Integer clientMaxWindowBits;
    public final Integer serverMaxWindowBits;

    /**
     * Parameter order differs from field declaration order: each window bits value comes right
     * before its own no-context-takeover flag. Callers must follow this order, not the field
     * order.
     */
    public WebSocketExtensions(boolean perMessageDeflate, Integer clientMaxWindowBits, boolean clientNoContextTakeover, Integer serverMaxWindowBits, boolean serverNoContextTakeover, boolean unknownValues) {
        this.perMessageDeflate = perMessageDeflate;
        this.clientMaxWindowBits = clientMaxWindowBits;
        this.clientNoContextTakeover = clientNoContextTakeover;
        this.serverMaxWindowBits = serverMaxWindowBits;
        this.serverNoContextTakeover = serverNoContextTakeover;
        this.unknownValues = unknownValues;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WebSocketExtensions)) {
            return false;
        }
        WebSocketExtensions extensions = (WebSocketExtensions) object;
        if (this.perMessageDeflate != extensions.perMessageDeflate) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so null matches only null and non-null values compare
        // with Integer.equals.
        if (!Intrinsics.areEqual(this.clientMaxWindowBits, extensions.clientMaxWindowBits)) {
            return false;
        }
        if (this.clientNoContextTakeover != extensions.clientNoContextTakeover) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverMaxWindowBits, extensions.serverMaxWindowBits)) {
            return false;
        }
        if (this.serverNoContextTakeover != extensions.serverNoContextTakeover) {
            return false;
        }
        if (this.unknownValues != extensions.unknownValues) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31 in constructor parameter order, adding 1 or 0
        // for booleans and 0 for a null Integer. For example, only perMessageDeflate true gives 31
        // multiplied five times, which is 28629151. Larger values may wrap around in int, which
        // does not affect hashing.
        int hashCode = (this.perMessageDeflate ? 1 : 0) * 31;
        Integer num = this.clientMaxWindowBits;
        hashCode = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        hashCode = (hashCode + (this.clientNoContextTakeover ? 1 : 0)) * 31;
        Integer num2 = this.serverMaxWindowBits;
        hashCode = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        hashCode = (hashCode + (this.serverNoContextTakeover ? 1 : 0)) * 31;
        return hashCode + (this.unknownValues ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Output names every field, for example WebSocketExtensions(perMessageDeflate=true,
        // clientMaxWindowBits=null, ..., unknownValues=false).
        StringBuilder sb = new StringBuilder("WebSocketExtensions(perMessageDeflate=");
        sb.append(this.perMessageDeflate);
        sb.append(", clientMaxWindowBits=");
        sb.append(this.clientMaxWindowBits);
        sb.append(", clientNoContextTakeover=");
        sb.append(this.clientNoContextTakeover);
        sb.append(", serverMaxWindowBits=");
        sb.append(this.serverMaxWindowBits);
        sb.append(", serverNoContextTakeover=");
        sb.append(this.serverNoContextTakeover);
        sb.append(", unknownValues=");
        sb.append(this.unknownValues);
        sb.append(')');
        return sb.toString();
    }
}
